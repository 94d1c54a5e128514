/*
 * Retrofit service for account, SMS, certification, profile, feedback, upgrade, slider, ad and
 * weather calls. Request objects go out as JSON bodies, and replies come back through RxJava
 * Observables that run on subscription. Paths with a leading "/" resolve from the host root of the
 * base URL. Paths without it, such as register and login, are appended to the base URL's path, so
 * the two forms reach the same place only when the base URL has no path.
 */
package com.android.xnn.network.api;

import com.android.xnn.network.req.BindPhoneRequest;
import com.android.xnn.network.req.ChangePasswordRequest;
import com.android.xnn.network.req.CommonTokenRequest;
import com.android.xnn.network.req.CompanyAuthRequest;
import com.android.xnn.network.req.ForgetPasswordRequest;
import com.android.xnn.network.req.GetSmsRequest;
import com.android.xnn.network.req.IdentityAuthRequest;
import com.android.xnn.network.req.LoginOutRequest;
import com.android.xnn.network.req.LoginRequest;
import com.android.xnn.network.req.MasterKeyRequest;
import com.android.xnn.network.req.ModifyPersonInfoRequest;
import com.android.xnn.network.req.OperatorAuthRequest;
import com.android.xnn.network.req.OpinionRequest;
import com.android.xnn.network.req.RegisterRequest;
import com.android.xnn.network.req.RelatedRequest;
import com.android.xnn.network.req.SliderRequest;
import com.android.xnn.network.req.ThirdRegisterRequest;
import com.android.xnn.network.req.VersionRequest;
import com.android.xnn.network.rsp.AdsDownloadResponse;
import com.android.xnn.network.rsp.BaseResponse;
import com.android.xnn.network.rsp.CertStatusResponse;
import com.android.xnn.network.rsp.CompanyAuthResponse;
import com.android.xnn.network.rsp.GetSmsResponse;
import com.android.xnn.network.rsp.IdCardStatusResponse;
import com.android.xnn.network.rsp.IdentityAuthResponse;
import com.android.xnn.network.rsp.LoginResponse;
import com.android.xnn.network.rsp.MobCityResponse;
import com.android.xnn.network.rsp.MobWeatherResponse;
import com.android.xnn.network.rsp.ModifyPersonInfoRespose;
import com.android.xnn.network.rsp.SliderResponse;
import com.android.xnn.network.update.rsp.VersionResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface UserApi {

  /**
   * register and thirdregister post to the same path, so the server can tell them apart only by
   * the fields in the body.
   */
  @POST("api/v1/account/register") Observable<BaseResponse> register(@Body RegisterRequest registerRequest);

  @POST("api/v1/account/bindphone") Observable<BaseResponse> bindphone(@Body BindPhoneRequest bindPhoneRequest);

  /**
   * relate and unrelated take the same RelatedRequest type and both answer with LoginResponse;
   * only the path differs.
   */
  @POST("/api/v1/account/relate") Observable<LoginResponse> relate(@Body RelatedRequest relatedRequest);

  @POST("/api/v1/account/relatedcancel") Observable<LoginResponse> unrelated(@Body RelatedRequest relatedRequest);

  @POST("api/v1/account/register") Observable<BaseResponse> thirdregister(@Body ThirdRegisterRequest thirdRegisterRequest);

  @POST("api/v1/sms/getsms") Observable<GetSmsResponse> requestSms(@Body GetSmsRequest getSmsRequest);

  @POST("api/v1/account/resetpasswd") Observable<BaseResponse> changePassword(@Body ChangePasswordRequest changePasswordRequest);

  @POST("api/v1/account/forgotpasswd") Observable<BaseResponse> forgetpassword(@Body ForgetPasswordRequest forgetPasswordRequest);

  @POST("api/v1/my/cert/enterprise/mod") Observable<CompanyAuthResponse> companyAuth(@Body CompanyAuthRequest request);

  @POST("api/v1/my/cert/idcard/status") Observable<IdCardStatusResponse> getIdCardStatus(@Body CommonTokenRequest request);

  @POST("api/v1/my/cert/idcard/mod") Observable<IdentityAuthResponse> identityAuth(@Body IdentityAuthRequest request);

  @POST("api/v1/my/cert/operate") Observable<BaseResponse> operatorAuth(@Body OperatorAuthRequest request);

  @POST("api/v1/my/cert/list") Observable<CertStatusResponse> getCertStatus(@Body CommonTokenRequest request);

  /**
   * All three LoginRequest factory forms go to this one path and are told apart by the body's type
   * field.
   */
  @POST("api/v1/account/login") Observable<LoginResponse> login(@Body LoginRequest loginRequest);

  @POST("api/v1/account/logout") Observable<BaseResponse> loginout(@Body LoginOutRequest request);

  @POST("/api/v1/my/profile/mod") Observable<ModifyPersonInfoRespose> modifyPersonInfo(@Body ModifyPersonInfoRequest request);

  @POST("/api/v1/about/suggest") Observable<BaseResponse> opinion(@Body OpinionRequest request);

  /**
   * The master key travels in a master_key HTTP header here rather than in the body; Retrofit
   * leaves the header out when masterKey is null.
   */
  @POST("/api/v1/about/upgrade") Observable<VersionResponse> getVersionMsg(@Header("master_key") String masterKey, @Body VersionRequest request);

  @POST("/api/v1/cms/slider") Observable<SliderResponse> slider(@Body SliderRequest request);

  @POST("/api/v1/ad") Observable<AdsDownloadResponse> requestAds(@Body MasterKeyRequest masterKeyRequest);

  @GET Observable<MobCityResponse> getWeacherCitys(@Url String url, @Query("key") String key);

  /**
   * Same as getWeacherCitys with city added as a second query parameter, giving for example
   * ?key=k&city=c on the given URL.
   */
  @GET Observable<MobWeatherResponse> getWeacher(@Url String url, @Query("key") String key, @Query("city") String city);
}
