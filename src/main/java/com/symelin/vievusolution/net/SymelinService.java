/*
 * Declares the server API as a Retrofit interface. Each method's annotations give the HTTP verb,
 * the path and how arguments are sent: as form fields, query parameters or a request body. Methods
 * that take a Callback run asynchronously and report through it. Methods that return a value block
 * the calling thread, return the converted response and throw RetrofitError on failure.
 */
package com.symelin.vievusolution.net;

import com.symelin.vievusolution.bean.Case;
import com.symelin.vievusolution.bean.CaseFile;
import com.symelin.vievusolution.bean.CaseStatus;
import com.symelin.vievusolution.bean.Category;
import com.symelin.vievusolution.bean.File;
import com.symelin.vievusolution.bean.FileInfo;
import com.symelin.vievusolution.bean.LimitedArrayList;
import com.symelin.vievusolution.bean.Location;
import com.symelin.vievusolution.bean.LoginErrorDescription;
import com.symelin.vievusolution.bean.NewFileInfo;
import com.symelin.vievusolution.bean.NewVideo;
import com.symelin.vievusolution.bean.ResultDescription;
import com.symelin.vievusolution.bean.ShareLink;
import com.symelin.vievusolution.bean.ShareRequest;
import com.symelin.vievusolution.bean.Tag;
import com.symelin.vievusolution.bean.TokenData;
import com.symelin.vievusolution.bean.User;
import com.symelin.vievusolution.bean.VideoFileInfo;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Query;
import retrofit.http.QueryMap;

public interface SymelinService {

    // Security Endpoints
    @FormUrlEncoded
    @POST("/token/mobile")
    void login(@Field("username") String login, @Field("password") String password, Callback<TokenData> cb);

    /**
     * Same path as the two-argument login, with a two-factor token and a grant type added as form
     * fields.
     */
    @FormUrlEncoded
    @POST("/token/mobile")
    void login(@Field("username") String login, @Field("password") String password, @Field("2fa-token") String token, @Field("grant_type") String grantType, Callback<TokenData> cb);

    /**
     * Answers a security question by id, the case LoginCallback surfaces when a login fails with
     * 403.
     */
    @FormUrlEncoded
    @POST("/token/securityQuestion")
    void login(@Field("username") String login, @Field("answer") String answer, @Field("SecurityQuestionId") int securityQuestionId, Callback<TokenData> cb);

    /**
     * Shares the /token/mobile path with both password logins but sends otp, 2fa-token,
     * 2fa-provider and grant_type in place of credentials.
     */
    @FormUrlEncoded
    @POST("/token/mobile")
    void verify(@Field("otp") String otp, @Field("2fa-token") String token, @Field("2fa-provider") String provider, @Field("grant_type") String grantType, Callback<TokenData> cb);

    /**
     * The success body is converted to LoginErrorDescription, the same type used for failed
     * logins.
     */
    @FormUrlEncoded
    @POST("/token/sendSecurityCode")
    void securityCode(@Field("2fa-token") String token, @Field("2fa-provider") String provider, Callback<LoginErrorDescription> cb);


    // Video Endpoints
    @GET("/videos/files")
    void files(@QueryMap Map<String, String> paramsMap, Callback<LimitedArrayList<File>> cb);

    /**
     * Synchronous: runs on the calling thread, so it must not be called on Android's main thread.
     */
    @GET("/videos/generate")
    NewFileInfo newVideoSync(@Query("FileName") String fileName, @Query("DateOfRecord") String date);

    @PUT("/videos/edit")
    void editVideo(@Body File file, Callback<ResultDescription> cb);

    @GET("/videos/locations")
    void locations(@Query("Location") String term, Callback<List<Location>> cb);

    @POST("/videos/share")
    void shareVideoLink(@Body ShareRequest data, Callback<ShareLink> cb);

    @GET("/videos/getVideoUrl")
    void convertedVideoFileInfo(@Query("FileName") String fileName, Callback<VideoFileInfo> cb);

    /**
     * Synchronous like newVideoSync; UserId and CaseId are sent as query parameters alongside the
     * file name.
     */
    @GET("/cases/generateFile")
    NewFileInfo newFileSync(@Query("UserId") int userId, @Query("CaseId") int caseId, @Query("FileName") String fileName);

    /**
     * Overloaded with the case commit below. A NewVideo sent as the body goes to /videos/commit,
     * while a file name sent as a query parameter goes to /cases/commit.
     */
    @POST("/videos/commit")
    ResultDescription commitSync(@Body NewVideo data);


    // Case Endpoints
    @GET("/cases/getCases")
    void cases(@QueryMap Map<String, String> paramsMap, Callback<LimitedArrayList<Case>> cb);

    /**
     * Despite the downloadFile path, the response is converted to FileInfo, not delivered as raw
     * file bytes.
     */
    @GET("/cases/downloadFile")
    void caseFileInfo(@Query("CaseId") int caseId, @Query("FileName") String fileName, Callback<FileInfo> cb);

    @GET("/cases/getFiles")
    void filesBy(@Query("CaseId") int caseId, Callback<List<CaseFile>> cb);

    @GET("/cases/getCaseStatus")
    void caseStatuses(Callback<List<CaseStatus>> cb);

    @GET("/cases/getCategories")
    void categories(Callback<List<Category>> cb);

    /**
     * Sends the file name as a query parameter on a POST with no body.
     */
    @POST("/cases/commit")
    ResultDescription commitSync(@Query("FileName") String fileName);

    /**
     * Uses PUT with the whole Case as the body, like editVideo does for a File.
     */
    @PUT("/cases/edit")
    void editCase(@Body Case data, Callback<ResultDescription> cb);

    // Setting Endpoints
    @GET("/settings/Tags")
    void tags(Callback<List<Tag>> cb);


    // Camera Endpoints
    @GET("/cameras/getAssignedCameras")
    void assignedCameras(Callback<List<String>> cb);


    // User Endpoints
    @GET("/users/getUsers/lightweight")
    void userBy(@Query("Name") String term, Callback<List<User>> cb);
}
