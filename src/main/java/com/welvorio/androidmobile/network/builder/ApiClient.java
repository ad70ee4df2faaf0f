/*
 * Turns app actions into Retrofit calls for the account, home, vendor and profile service
 * interfaces. Each unstarted call goes to one ApiRequestListener together with the Gson Type of
 * its expected reply model and a request code. Every public method follows the same path: it
 * fetches a service from the ApiGenerator singleton, then packs its inputs into ApiParams (or a
 * JsonObject for search and filter bodies, or a multipart part for the avatar). It then passes the
 * Call through one of the two private requestApi helpers. Nothing here enqueues or executes a
 * call; running it and parsing the reply into the given Type is left to the listener, which is the
 * only state and is fixed at construction.
 */
package com.welvorio.androidmobile.network.builder;

import android.net.Uri;
import android.support.annotation.Nullable;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.welvorio.androidmobile.model.AllFavouriteModel;
import com.welvorio.androidmobile.model.BannerModel;
import com.welvorio.androidmobile.model.BodyMessageModel;
import com.welvorio.androidmobile.model.BodyMessagePhotoModel;
import com.welvorio.androidmobile.model.ChildrenModel;
import com.welvorio.androidmobile.model.DeleteMessageModel;
import com.welvorio.androidmobile.model.ErrorModel;
import com.welvorio.androidmobile.model.ForgotPasswordModel;
import com.welvorio.androidmobile.model.GetAllPortfolioModel;
import com.welvorio.androidmobile.model.GetBodyModel;
import com.welvorio.androidmobile.model.GetCategoriesModel;
import com.welvorio.androidmobile.model.GetCities;
import com.welvorio.androidmobile.model.GetCountriesModel;
import com.welvorio.androidmobile.model.GetDeleteModel;
import com.welvorio.androidmobile.model.GetMLinkModel;
import com.welvorio.androidmobile.model.GetMessageModel;
import com.welvorio.androidmobile.model.GetNearByModel;
import com.welvorio.androidmobile.model.GetProfileMyAccountModel;
import com.welvorio.androidmobile.model.GetReceiverModel;
import com.welvorio.androidmobile.model.GetReviewModel;
import com.welvorio.androidmobile.model.GetSingleCommentModel;
import com.welvorio.androidmobile.model.GetVendorProfileModel;
import com.welvorio.androidmobile.model.GetVendorsListModel;
import com.welvorio.androidmobile.model.HomeModel;
import com.welvorio.androidmobile.model.LoginModel;
import com.welvorio.androidmobile.model.LoginSocialModel;
import com.welvorio.androidmobile.model.PostPortfolioModel;
import com.welvorio.androidmobile.model.PostPriceListModel;
import com.welvorio.androidmobile.model.PostProfileMyVendorModel;
import com.welvorio.androidmobile.model.PriceRangeModel;
import com.welvorio.androidmobile.model.RegisterModel;
import com.welvorio.androidmobile.model.ResInstagramFeedDetailModel;
import com.welvorio.androidmobile.model.ResListPhotoInstagramModel;
import com.welvorio.androidmobile.model.ResVersionModel;
import com.welvorio.androidmobile.model.ResendEmailModel;
import com.welvorio.androidmobile.model.SubCategoriesModel;
import com.welvorio.androidmobile.model.ViewActionModel;
import com.welvorio.androidmobile.network.api.ApiAccount;
import com.welvorio.androidmobile.network.api.ApiHome;
import com.welvorio.androidmobile.network.api.ApiProfile;
import com.welvorio.androidmobile.network.api.ApiVendor;
import com.welvorio.androidmobile.others.constant.CodeRequest;
import com.welvorio.androidmobile.utils.MummyUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * Holds no state but the listener, so one instance can issue any number of requests; each method
 * builds a fresh service and call, and replies are told apart only by the Type and request code
 * passed along with them.
 */
public class ApiClient {
  /**
   * May be null; both requestApi helpers check it before every hand-off, so with a null listener
   * each public method still builds its call but then drops it.
   */
  private ApiRequestListener mListener;

  public ApiClient(ApiRequestListener listener) {
    mListener = listener;
  }

  /**
   * Uses CodeRequest.DEFAULT. Callers that must tell apart several responses of the same model
   * type use the overload that takes an explicit code.
   */
  private void requestApi(Type nType, Call<JsonObject> call) {
    if (mListener != null) {
      mListener.onRequestApi(CodeRequest.DEFAULT, nType, call);
    }
  }

  /**
   * Forwards the caller's code unchanged, so a screen can fire requests whose replies share a
   * model type, such as postAddFavourite and postDeleteFavourite, which both read
   * BodyMessageModel, and route each reply by code.
   */
  private void requestApi(int nCode, Type nType, Call<JsonObject> call) {
    if (mListener != null) {
      mListener.onRequestApi(nCode, nType, call);
    }
  }

  /**
   * Token-only requests like this send no params; the token reaches the service only as the value
   * MummyUtils.getAuthorization derives from it.
   */
  public void getAllFavourite(String token) {
    ApiVendor api = ApiGenerator.getInstance().createService(ApiVendor.class);

    // The anonymous TypeToken subclass captures the model type at runtime, so the listener
    // receives a Type it can give to Gson to parse the reply.
    requestApi(new TypeToken<AllFavouriteModel>(){}.getType(), api.getAllFavourite(MummyUtils.getAuthorization(token)));
  }

  /**
   * Takes no token and passes no authorization value to the service, unlike the vendor and home
   * calls.
   */
  public void getVersion() {
    ApiProfile api = ApiGenerator.getInstance().createService(ApiProfile.class);

    requestApi(new TypeToken<ResVersionModel>(){}.getType(), api.getVersion());
  }

  /**
   * vendor_id goes in as an int and media_id as a string, both in the same ApiParams map sent
   * beside the authorization value.
   */
  public void getInstagramFeedDetail(int vendor_id, String media_id, String token) {
    ApiVendor api = ApiGenerator.getInstance().createService(ApiVendor.class);
    ApiParams params = new ApiParams();
    params.add("vendor_id", vendor_id);
    params.add("media_id", media_id);

    requestApi(new TypeToken<ResInstagramFeedDetailModel>(){}.getType(), api.getInstagramFeedDetail(MummyUtils.getAuthorization(token), params.getParams()));
  }

  /**
   * The reply is read as GetCategoriesModel with the default code, the same pair getCategory uses,
   * so the listener cannot tell the two replies apart by type or code.
   */
  public void getVendorScreen(String token) {
    ApiVendor api = ApiGenerator.getInstance().createService(ApiVendor.class);

    requestApi(new TypeToken<GetCategoriesModel>(){}.getType(), api.getVendorScreen(MummyUtils.getAuthorization(token)));
  }

  /**
   * The idVendor argument is sent under the portfolio_id key as a decimal string, e.g. 42 becomes
   * "42"; nCode travels with the call so this reply can be matched apart from other
   * BodyMessageModel replies.
   */
  public void postAddFavourite(int nCode, int idVendor, String token) {
    ApiParams params = new ApiParams();
    params.add("portfolio_id", String.valueOf(idVendor));

    ApiVendor api = ApiGenerator.getInstance().createService(ApiVendor.class);

    requestApi(nCode, new TypeToken<BodyMessageModel>(){}.getType(), api.postAddFavourite(MummyUtils.getAuthorization(token), params.getParams()));
  }

  /**
   * vendor_id is converted to a string while type stays an int, so the two keys reach ApiParams
   * through different add overloads.
   */
  public void postViewAction(String token, int idVendor, int type) {
    ApiParams params = new ApiParams();
    params.add("vendor_id", String.valueOf(idVendor));
    params.add("type", type);

    ApiVendor api = ApiGenerator.getInstance().createService(ApiVendor.class);

    requestApi(new TypeToken<ViewActionModel>(){}.getType(), api.postViewAction(MummyUtils.getAuthorization(token), params.getParams()));
  }

  /**
   * Always reports with CodeRequest.DEFAULT. Use the overload below when the caller needs its own
   * code.
   */
  public void postDeleteFavourite(int idVendor, String token) {
    ApiParams params = new ApiParams();
    params.add("portfolio_id", String.valueOf(idVendor));

    ApiVendor api = ApiGenerator.getInstance().createService(ApiVendor.class);

    requestApi(new TypeToken<BodyMessageModel>(){}.getType(), api.postDeleteFavourite(MummyUtils.getAuthorization(token), params.getParams()));
  }

  /**
   * Builds the same request as the overload above; only the code handed to the listener differs.
   */
  public void postDeleteFavourite(int nCode, int idVendor, String token) {
    ApiParams params = new ApiParams();
    params.add("portfolio_id", String.valueOf(idVendor));

    ApiVendor api = ApiGenerator.getInstance().createService(ApiVendor.class);

    requestApi(nCode, new TypeToken<BodyMessageModel>(){}.getType(), api.postDeleteFavourite(MummyUtils.getAuthorization(token), params.getParams()));
  }

  public void getVendorProfile(String token, int vendor_id) {
    final ApiParams params = new ApiParams();
    params.add("vendor_id", vendor_id);

    ApiVendor api = ApiGenerator.getInstance().createService(ApiVendor.class);

    requestApi(new TypeToken<GetVendorProfileModel>(){}.getType(), api.getVendorProfile(MummyUtils.getAuthorization(token), params.getParams()));
  }

  /**
   * The service method used is postListVendorByCategory; the whole country id list goes under the
   * single country_id key, while category, page and sort_by are added as ints.
   */
  public void getListVendorByCategory(String token, int idCategory, int page,List<Integer> idCountryList, int sortBy) {
    final ApiParams params = new ApiParams();
    params.add("category_id", idCategory);
    params.add("page", page);
    params.add("country_id", idCountryList);
    params.add("sort_by",sortBy);

    ApiVendor api = ApiGenerator.getInstance().createService(ApiVendor.class);

    requestApi(new TypeToken<GetVendorsListModel>(){}.getType(), api.postListVendorByCategory(MummyUtils.getAuthorization(token), params.getParams()));
  }

  /**
   * page is added as a string here, e.g. page 3 becomes "3", while several other methods below add
   * page as an int.
   */
  public void getHome(String token, int page) {
    ApiParams params = new ApiParams();
    params.add("page", ""+page);

    ApiHome api = ApiGenerator.getInstance().createService(ApiHome.class);

    requestApi(new TypeToken<HomeModel>(){}.getType(), api.getHome(MummyUtils.getAuthorization(token), params.getParams()));
  }

  /**
   * The receiver id is turned into a string the same way before it goes into params.
   */
  public void getSendMessage(String token, int receiverId) {
    ApiParams params = new ApiParams();
    params.add("receiver_id", ""+receiverId);

    ApiHome api = ApiGenerator.getInstance().createService(ApiHome.class);

    requestApi(new TypeToken<GetReceiverModel>(){}.getType(), api.getSendMessage(MummyUtils.getAuthorization(token), params.getParams()));
  }

  /**
   * typeMessage is sent as type and the argument named type is sent as is_read, so the read filter
   * belongs in the fourth argument, not the second.
   */
  public void getMessageScreen(String token, int typeMessage,int page,int type,int sortBy) {
    ApiParams params = new ApiParams();
    params.add("type", typeMessage);
    params.add("page", page);
    params.add("is_read",type);
    params.add("sort_by",sortBy);

    ApiHome api = ApiGenerator.getInstance().createService(ApiHome.class);

    requestApi(new TypeToken<GetMessageModel>(){}.getType(), api.getMessageScreen(MummyUtils.getAuthorization(token), params.getParams()));
  }

  /**
   * Uses the service method getReadMessage with a single message_id; the reply is read as
   * BodyMessageModel.
   */
  public void postReadMessage(String token, int idMessage) {
    ApiParams params = new ApiParams();
    params.add("message_id", idMessage);

    ApiHome api = ApiGenerator.getInstance().createService(ApiHome.class);

    requestApi(new TypeToken<BodyMessageModel>(){}.getType(), api.getReadMessage(MummyUtils.getAuthorization(token), params.getParams()));
  }

  /**
   * Tells the server the feedback popup has been shown (ApiHome.getShowPopup); the reply is read
   * as ErrorModel.
   */
  public void getShowPopup(String token) {
    ApiHome api = ApiGenerator.getInstance().createService(ApiHome.class);

    requestApi(new TypeToken<ErrorModel>(){}.getType(), api.getShowPopup(MummyUtils.getAuthorization(token)));
  }

  /**
   * The reply is read as DeleteMessageModel rather than the BodyMessageModel most other write
   * calls use, so the listener must expect that type for this request.
   */
  public void deleteMessage(String token, int idMessage) {
    ApiParams params = new ApiParams();
    params.add("message_id", idMessage);

    ApiHome api = ApiGenerator.getInstance().createService(ApiHome.class);

    requestApi(new TypeToken<DeleteMessageModel>(){}.getType(), api.deleteMessage(MummyUtils.getAuthorization(token), params.getParams()));
  }

  /**
   * Both sender and receiver ids come from the caller; nothing here derives the sender from the
   * token.
   */
  public void postSendMessage(String token, int idSender, int idReceiver, String subject, String message) {
    ApiParams params = new ApiParams();
    params.add("sender_id", idSender);
    params.add("receiver_id", idReceiver);
    params.add("subject", subject);
    params.add("message", message);

    ApiHome api = ApiGenerator.getInstance().createService(ApiHome.class);

    requestApi(new TypeToken<BodyMessageModel>(){}.getType(), api.postSendMessage(MummyUtils.getAuthorization(token), params.getParams()));
  }

  /**
   * page is turned into a string while sort_by stays an int.
   */
  public void postProfileMyVendor(String token,int page,int sortBy) {
    final ApiParams params = new ApiParams();
    params.add("page", ""+page);
    params.add("sort_by",sortBy);

    ApiHome api = ApiGenerator.getInstance().createService(ApiHome.class);

    requestApi(new TypeToken<PostProfileMyVendorModel>(){}.getType(), api.postProfileMyVendor(MummyUtils.getAuthorization(token), params.getParams()));
  }

  /**
   * category_id carries a list of ids under one key, beside a single vendor_id and a page sent as
   * a string.
   */
  public void postPriceList(String token, int page, int vendor_id, List<Integer> idCategory) {
    ApiParams params = new ApiParams();
    params.add("page", ""+page);
    params.add("vendor_id", vendor_id);
    params.add("category_id",idCategory);

    ApiHome api = ApiGenerator.getInstance().createService(ApiHome.class);

    requestApi(new TypeToken<PostPriceListModel>() {}.getType(), api.postPriceList(MummyUtils.getAuthorization(token), params.getParams()));
  }

  public void postProfileMyReview(String token,int page,int sort) {
    final ApiParams params = new ApiParams();
    params.add("page", ""+page);
    params.add("sort_by",sort);

    ApiHome api = ApiGenerator.getInstance().createService(ApiHome.class);

    requestApi(new TypeToken<GetReviewModel>(){}.getType(), api.postProfileMyReview(MummyUtils.getAuthorization(token), params.getParams()));
  }

  /**
   * Shares GetReviewModel with postProfileMyReview, and both report with CodeRequest.DEFAULT, so
   * their replies reach the listener with the same type and the same code.
   */
  public void getAllReviewByVendor(String token, int page, int idVendor, int sort) {
    final ApiParams params = new ApiParams();
    params.add("page", ""+page);
    params.add("vendor_id", idVendor);
    params.add("sort_by",sort);

    ApiVendor api = ApiGenerator.getInstance().createService(ApiVendor.class);

    requestApi(new TypeToken<GetReviewModel>(){}.getType(), api.getAllReviewByVendor(MummyUtils.getAuthorization(token), params.getParams()));
  }

  /**
   * Takes an array rather than a list, so ApiParams receives a String[] under category_id.
   */
  public void getSubCategory(String token, String[] idCategory) {
    ApiParams params = new ApiParams();
    params.add("category_id", idCategory);

    ApiHome api = ApiGenerator.getInstance().createService(ApiHome.class);

    requestApi(new TypeToken<SubCategoriesModel>(){}.getType(), api.postSubCategory(MummyUtils.getAuthorization(token), params.getParams()));
  }

  /**
   * Unlike getHome, page is added as an int here, next to a list of category ids and a single
   * vendor id.
   */
  public void postAllPortfolioByVendor(String token, int page, int idVendor, List<Integer> idCategory,int sortBy) {
    ApiParams params = new ApiParams();

    params.add("category_id", idCategory);
    params.add("vendor_id", idVendor);
    params.add("page", page);
    params.add("sort_by",sortBy);

    ApiHome api = ApiGenerator.getInstance().createService(ApiHome.class);

    requestApi(new TypeToken<GetAllPortfolioModel>(){}.getType(), api.postAllPortfolioByVendor(MummyUtils.getAuthorization(token), params.getParams()));
  }

  public void getInstagramFeed(String token, int page, int idVendor) {
    final ApiParams params = new ApiParams();
    params.add("vendor_id", idVendor);
    params.add("page", page);

    ApiVendor api = ApiGenerator.getInstance().createService(ApiVendor.class);

    requestApi(new TypeToken<ResListPhotoInstagramModel>(){}.getType(), api.getInstagramFeed(MummyUtils.getAuthorization(token), params.getParams()));
  }

  /**
   * bodySelected must be JSON text for an object: Gson's JsonParser throws on malformed text and
   * getAsJsonObject throws IllegalStateException for an array or primitive, both before any call
   * is built.
   */
  public void postSearch(String token, String bodySelected, int page) {
    JsonObject body = new JsonParser().parse(bodySelected).getAsJsonObject();
    // page is added as a JSON number parsed from its decimal text and replaces any page already in
    // the body, e.g. {"q":"x","page":1} with page 2 becomes {"q":"x","page":2}.
    body.add("page", new JsonParser().parse("" + page));

    ApiHome api = ApiGenerator.getInstance().createService(ApiHome.class);

    requestApi(new TypeToken<GetVendorsListModel>() {}.getType(), api.postSearch(MummyUtils.getAuthorization(token), body));
  }

  /**
   * Sends only the two coordinates, as doubles.
   */
  public void postSearchNearBy(String token, double lat, double lng) {
    ApiParams params = new ApiParams();
    params.add("lat", lat);
    params.add("lng", lng);

    ApiHome api = ApiGenerator.getInstance().createService(ApiHome.class);

    requestApi(new TypeToken<GetNearByModel>() {}.getType(), api.postSearchNearBy(MummyUtils.getAuthorization(token), params.getParams()));
  }

  /**
   * Uses the same postSearchNearBy service method as the method above and adds the category ids
   * and the name text, so both replies arrive as GetNearByModel with the default code.
   */
  public void postSearchNearByWithFilter(String token, double lat, double lng,List<Integer> listId,String searchedName) {
    ApiParams params = new ApiParams();
    params.add("lat", lat);
    params.add("lng", lng);
    params.add("category",listId);
    params.add("name",searchedName);

    ApiHome api = ApiGenerator.getInstance().createService(ApiHome.class);

    requestApi(new TypeToken<GetNearByModel>(){}.getType(), api.postSearchNearBy(MummyUtils.getAuthorization(token), params.getParams()));
  }

  /**
   * Builds the body through MummyUtils.convertToJsonObject instead of JsonParser, then sets page
   * the same way as postSearch; the reply is read as HomeModel, unlike the two search methods.
   */
  public void postFilter(String token, String bodySelected, int page) {
    JsonObject body = MummyUtils.convertToJsonObject(bodySelected);
    body.add("page", new JsonParser().parse("" + page));

    ApiHome api = ApiGenerator.getInstance().createService(ApiHome.class);

    requestApi(new TypeToken<HomeModel>(){}.getType(), api.postFilter(MummyUtils.getAuthorization(token), body));
  }

  public void postSearchByName(String token, String bodySelected, int page) {
    JsonObject body = MummyUtils.convertToJsonObject(bodySelected);
    body.add("page", new JsonParser().parse("" + page));

    ApiHome api = ApiGenerator.getInstance().createService(ApiHome.class);

    requestApi(new TypeToken<GetVendorsListModel>() {}.getType(), api.postSearchByName(MummyUtils.getAuthorization(token), body));
  }

  public void getCategory(String token) {
    ApiHome api = ApiGenerator.getInstance().createService(ApiHome.class);

    requestApi(new TypeToken<GetCategoriesModel>(){}.getType(), api.getCategory(MummyUtils.getAuthorization(token)));
  }

  public void getHomeBanner(String token) {
    ApiHome api = ApiGenerator.getInstance().createService(ApiHome.class);

    requestApi(new TypeToken<BannerModel>(){}.getType(), api.getHomeBanner(MummyUtils.getAuthorization(token)));
  }

  /**
   * page is fixed at 1, so every call asks for page 1 with take items for the given portfolio;
   * nCode separates replies that share PostPortfolioModel.
   */
  public void postPortfolio(int nCode, String token, int id, int take) {
    ApiParams params = new ApiParams();
    params.add("portfolio_id", id);
    params.add("page", 1);
    params.add("take", take);

    ApiHome api = ApiGenerator.getInstance().createService(ApiHome.class);

    requestApi(nCode, new TypeToken<PostPortfolioModel>(){}.getType(), api.postPortfolio(MummyUtils.getAuthorization(token), params.getParams()));
  }

  /**
   * The key here is portfolios_id, while the favourite and love calls use portfolio_id.
   */
  public void submitComment(String token, int idPortfolio, String comment) {
    final ApiParams params = new ApiParams();
    params.add("portfolios_id", idPortfolio);
    params.add("comment", comment);

    ApiVendor api = ApiGenerator.getInstance().createService(ApiVendor.class);

    requestApi(new TypeToken<GetSingleCommentModel>(){}.getType(), api.submitComment(MummyUtils.getAuthorization(token), params.getParams()));
  }

  public void deleteComment(String token, int idComment) {
    ApiParams params = new ApiParams();
    params.add("comment_id", idComment);

    ApiHome api = ApiGenerator.getInstance().createService(ApiHome.class);

    requestApi(new TypeToken<GetDeleteModel>(){}.getType(), api.deleteComment(MummyUtils.getAuthorization(token), params.getParams()));
  }

  /**
   * id is the vendor under review and is sent as vendor_id along with the rating, title and
   * content.
   */
  public void sendReview(String token, int id, int rating, String title, String content) {
    final ApiParams params = new ApiParams();
    params.add("vendor_id", id);
    params.add("rating", rating);
    params.add("title", title);
    params.add("content", content);

    ApiHome api = ApiGenerator.getInstance().createService(ApiHome.class);

    requestApi(new TypeToken<BodyMessageModel>(){}.getType(), api.sendReview(MummyUtils.getAuthorization(token), params.getParams()));
  }

  /**
   * Saving and removing a saved vendor send the same single vendor_id and differ only in service
   * method.
   */
  public void postSaveVendor(String token, int id) {
    final ApiParams params = new ApiParams();
    params.add("vendor_id", id);

    ApiVendor api = ApiGenerator.getInstance().createService(ApiVendor.class);

    requestApi(new TypeToken<BodyMessageModel>(){}.getType(), api.postSaveVendor(MummyUtils.getAuthorization(token), params.getParams()));
  }

  public void postDeleteSaveVendor(String token, int id) {
    final ApiParams params = new ApiParams();
    params.add("vendor_id", id);

    ApiVendor api = ApiGenerator.getInstance().createService(ApiVendor.class);

    requestApi(new TypeToken<BodyMessageModel>(){}.getType(), api.postDeleteSaveVendor(MummyUtils.getAuthorization(token), params.getParams()));
  }

  public void getPriceRange(String token) {
    ApiHome api = ApiGenerator.getInstance().createService(ApiHome.class);

    requestApi(new TypeToken<PriceRangeModel>() {}.getType(), api.getPriceRange(MummyUtils.getAuthorization(token)));
  }

  public void getProfileMyAccount(String token) {
    ApiHome api = ApiGenerator.getInstance().createService(ApiHome.class);

    requestApi(new TypeToken<GetProfileMyAccountModel>(){}.getType(), api.getProfileMyAccount(MummyUtils.getAuthorization(token)));
  }

  public void getMLink(String token) {
    ApiHome api = ApiGenerator.getInstance().createService(ApiHome.class);

    requestApi(new TypeToken<GetMLinkModel>(){}.getType(), api.getMLink(MummyUtils.getAuthorization(token)));
  }

  /**
   * An edit addresses the review by review_id rather than by vendor, and resends rating, title and
   * content.
   */
  public void editReview(String token, int idReview, int rating, String title, String content) {
    ApiParams params = new ApiParams();
    params.add("review_id", idReview);
    params.add("rating", rating);
    params.add("title", title);
    params.add("content", content);

    ApiHome api = ApiGenerator.getInstance().createService(ApiHome.class);

    requestApi(new TypeToken<BodyMessageModel>(){}.getType(), api.postEditReview(MummyUtils.getAuthorization(token), params.getParams()));
  }

  public void deleteReview(String token, int idReview) {
    ApiParams params = new ApiParams();
    params.add("review_id", idReview);

    ApiHome api = ApiGenerator.getInstance().createService(ApiHome.class);

    requestApi(new TypeToken<BodyMessageModel>(){}.getType(), api.deleteReview(MummyUtils.getAuthorization(token), params.getParams()));
  }

  public void postReportReview(String token, int idReview, String content) {
    ApiParams params = new ApiParams();
    params.add("review_id", idReview);
    params.add("content", content);

    ApiHome api = ApiGenerator.getInstance().createService(ApiHome.class);

    requestApi(new TypeToken<BodyMessageModel>(){}.getType(), api.postReportReview(MummyUtils.getAuthorization(token), params.getParams()));
  }

  /**
   * nCode keeps this reply apart from the other BodyMessageModel replies, such as those of the
   * favourite calls.
   */
  public void postLovePortfolio(int nCode, String token, int id) {
    final ApiParams params = new ApiParams();
    params.add("portfolio_id", id);

    ApiHome api = ApiGenerator.getInstance().createService(ApiHome.class);

    requestApi(nCode, new TypeToken<BodyMessageModel>(){}.getType(), api.postLovePortfolio(MummyUtils.getAuthorization(token), params.getParams()));
  }

  public void getCountries(String token) {
    ApiHome api = ApiGenerator.getInstance().createService(ApiHome.class);

    requestApi(new TypeToken<GetCountriesModel>(){}.getType(), api.getCountries(MummyUtils.getAuthorization(token)));
  }

  /**
   * Like getSubCategory, takes the ids as a String array under one key.
   */
  public void postCities(String token, String[] idCountry) {
    ApiParams params = new ApiParams();
    params.add("country_id", idCountry);

    ApiHome api = ApiGenerator.getInstance().createService(ApiHome.class);

    requestApi(new TypeToken<GetCities>(){}.getType(), api.postCities(MummyUtils.getAuthorization(token), params.getParams()));
  }

  /**
   * The flag picks the id key: true sends facebook_id, false sends google_id, and the other key is
   * not added at all.
   */
  public void postLoginSocial(int nCode, String id, String name, String email, boolean isLoginFacebook) {
    ApiParams params = new ApiParams();
    params.add(isLoginFacebook ? "facebook_id" : "google_id", id);
    params.add("name", name);
    params.add("email", email);
    // Seconds since the epoch by integer division of milliseconds, e.g. 5,999 ms gives 5, so the
    // fraction is dropped.
    params.add("first_app_login", Calendar.getInstance().getTimeInMillis() / 1000);
    // Reads the Firebase registration token at call time and adds it as returned, which can be
    // null if the library has not produced a token yet.
    params.add("device_token", FirebaseInstanceId.getInstance().getToken());
    params.add("device_type", "android");

    ApiAccount api = ApiGenerator.getInstance().createService(ApiAccount.class);
    requestApi(nCode, new TypeToken<LoginSocialModel>(){}.getType(), api.postSocialLogin(params.getParams()));
  }

  /**
   * Needs no token; only the email is sent.
   */
  public void postForgotPassword(String email) {
    final ApiParams params = new ApiParams();
    params.add("email", email);

    ApiAccount api = ApiGenerator.getInstance().createService(ApiAccount.class);
    requestApi(new TypeToken<ForgotPasswordModel>(){}.getType(), api.postForgotPassword(params.getParams()));
  }

  /**
   * Only the password goes through MummyUtils.textEncryption before sending; name and email are
   * added as given.
   */
  public void postRegister(String name, String email, String password) {
    try {
      password = MummyUtils.textEncryption(password);
    } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
      e.printStackTrace();
    }

    final ApiParams params = new ApiParams();
    params.add("name", name);
    params.add("email", email);
    params.add("password", password);

    ApiAccount api = ApiGenerator.getInstance().createService(ApiAccount.class);
    requestApi(new TypeToken<RegisterModel>(){}.getType(), api.postRegister(params.getParams()));
  }

  /**
   * As in postRegister, the password passes through MummyUtils.textEncryption before it goes into
   * params, and nCode lets the caller tell this login reply apart.
   */
  public void postLogin(int nCode, String email, String password) {
    try {
      password = MummyUtils.textEncryption(password);
    } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
      e.printStackTrace();
    }

    final ApiParams params = new ApiParams();
    params.add("email", email);
    params.add("password", password);
    params.add("device_token", FirebaseInstanceId.getInstance().getToken());
    params.add("device_type", "android");
    // Same seconds conversion as in postLoginSocial, taken after the device token is read.
    params.add("first_app_login", Calendar.getInstance().getTimeInMillis() / 1000);

    ApiAccount api = ApiGenerator.getInstance().createService(ApiAccount.class);
    requestApi(nCode, new TypeToken<LoginModel>(){}.getType(), api.postLogin(params.getParams()));
  }

  public void postResendEmail(String email) {
    final ApiParams params = new ApiParams();
    params.add("email", email);

    ApiAccount api = ApiGenerator.getInstance().createService(ApiAccount.class);
    requestApi(new TypeToken<ResendEmailModel>(){}.getType(), api.postResendEmail(params.getParams()));
  }

  public void getLogout(String token) {
    ApiAccount api = ApiGenerator.getInstance().createService(ApiAccount.class);

    requestApi(new TypeToken<BodyMessageModel>(){}.getType(), api.getLogout(MummyUtils.getAuthorization(token)));
  }

  /**
   * This and the three text pages below share GetBodyModel and the default code, so replies from
   * more than one of them look alike to the listener.
   */
  public void getTermsAndConditions() {
    ApiProfile api = ApiGenerator.getInstance().createService(ApiProfile.class);

    requestApi(new TypeToken<GetBodyModel>(){}.getType(), api.getTermsAndConditions());
  }

  public void getContact() {
    ApiProfile api = ApiGenerator.getInstance().createService(ApiProfile.class);

    requestApi(new TypeToken<GetBodyModel>(){}.getType(), api.getContact());
  }

  public void getAbout() {
    ApiProfile api = ApiGenerator.getInstance().createService(ApiProfile.class);

    requestApi(new TypeToken<GetBodyModel>(){}.getType(), api.getAbout());
  }

  public void getPrivacyPolicy() {
    ApiProfile api = ApiGenerator.getInstance().createService(ApiProfile.class);

    requestApi(new TypeToken<GetBodyModel>(){}.getType(), api.getPrivacyPolicy());
  }

  /**
   * Both passwords go through the same transformation inside one try block, current first and then
   * new.
   */
  public void postChangePassword(String token, String currentPassword, String newPassword) {
    try {
      currentPassword = MummyUtils.textEncryption(currentPassword);
      newPassword = MummyUtils.textEncryption(newPassword);
    } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
      e.printStackTrace();
    }

    ApiParams params = new ApiParams();
    params.add("currentPassword", currentPassword);
    params.add("newPassword", newPassword);

    ApiProfile api = ApiGenerator.getInstance().createService(ApiProfile.class);

    requestApi(new TypeToken<BodyMessageModel>(){}.getType(), api.postChangePassword(MummyUtils.getAuthorization(token), params.getParams()));
  }

  /**
   * idFacebook is optional: when null the facebook_id key is left out entirely instead of being
   * sent empty.
   */
  public void postAccountDetail(String token, String firstName, String lastName, String phoneCode, String phoneNumber, @Nullable String idFacebook) {
    ApiParams params = new ApiParams();
    params.add("first_name", firstName);
    params.add("last_name", lastName);
    params.add("phone_code", phoneCode);
    params.add("phone", phoneNumber);
    if (idFacebook != null) {
      params.add("facebook_id", idFacebook);
    }

    ApiProfile api = ApiGenerator.getInstance().createService(ApiProfile.class);

    requestApi(new TypeToken<BodyMessageModel>(){}.getType(), api.postAccountDetail(MummyUtils.getAuthorization(token), params.getParams()));
  }

  /**
   * The whole list of child models is added under the childrens key.
   */
  public void postChildrenDetail(String token, List<ChildrenModel> dataChildren) {
    ApiParams params = new ApiParams();
    params.add("childrens", dataChildren);

    ApiProfile api = ApiGenerator.getInstance().createService(ApiProfile.class);

    requestApi(new TypeToken<BodyMessageModel>(){}.getType(), api.postChildrenDetail(MummyUtils.getAuthorization(token), params.getParams()));
  }

  /**
   * fileUri must carry a path naming a local file, since its path is wrapped directly in a File; a
   * uri with no path makes the File constructor throw NullPointerException, and OkHttp reads the
   * file only when the body is written.
   */
  public void postUpdateAvatar(String token, Uri fileUri) {
    final File file = new File(fileUri.getPath());

    RequestBody requestFile =
        RequestBody.create(
            MediaType.parse("multipart/form-data"),
            file);

    // Sent as the form field photo, with the file's own name as the filename.
    MultipartBody.Part body =
        MultipartBody.Part.createFormData("photo", file.getName(), requestFile);

    ApiProfile api = ApiGenerator.getInstance().createService(ApiProfile.class);

    requestApi(new TypeToken<BodyMessagePhotoModel>(){}.getType(), api.postUpdateAvatar(MummyUtils.getAuthorization(token), body));
  }

  /**
   * Both notification settings are passed as the caller's strings, unchanged.
   */
  public void postNotificationScreen(String token, String replyMessage, String replyReview) {
    final ApiParams params = new ApiParams();
    params.add("reply_my_message", replyMessage);
    params.add("reply_my_review", replyReview);

    ApiProfile api = ApiGenerator.getInstance().createService(ApiProfile.class);

    requestApi(new TypeToken<BodyMessageModel>(){}.getType(), api.postNotificationScreen(MummyUtils.getAuthorization(token), params.getParams()));
  }

}
