// Small working replacement for mukesh's CountryPickerListener (not served): told which country
// was picked in a CountryPicker.
package com.mukesh.countrypicker;

public interface CountryPickerListener {
    /**
     * @param name      the country's display name
     * @param code      its ISO 3166 region code, e.g. "VN"
     * @param dialCode  its calling code with a leading "+", e.g. "+84"
     * @param flagDrawableResID a flag drawable, always 0 here (no flag art)
     */
    void onSelectCountry(String name, String code, String dialCode, int flagDrawableResID);
}
