// Small working replacement for ArthurHub's CropImageActivity (not served): it shows no UI. In
// onCreate it decodes the source Uri (content: or file:) given by CropImage.activity(uri).start,
// crops the largest centred square, writes it as a JPEG (quality 90) to a new file in the cache
// directory, and finishes with RESULT_OK and that file's Uri (read with
// CropImage.getActivityResult(data).getUri()). When the image cannot be read or written it
// finishes with CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE and a result whose Uri is null.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        Uri output = null;
        try {
            output = crop(source);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        Intent data = new Intent();
        data.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(output));
        setResult(output != null ? RESULT_OK : CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, data);
        finish();
    }

    private Uri crop(Uri source) throws IOException {
        if (source == null) {
            return null;
        }
        Bitmap bitmap;
        InputStream in = getContentResolver().openInputStream(source);
        if (in == null) {
            return null;
        }
        try {
            bitmap = BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
        if (bitmap == null) {
            return null;
        }
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap,
                (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);

        File file = File.createTempFile("cropped", ".jpg", getCacheDir());
        OutputStream out = new FileOutputStream(file);
        try {
            if (!square.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                return null;
            }
        } finally {
            out.close();
        }
        return Uri.fromFile(file);
    }
}
