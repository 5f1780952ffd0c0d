/*
 * Implements every SymelinService method without any network access, so code written against the
 * interface can run without a server.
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
import retrofit.http.Field;

/**
 * No-op SymelinService. Callback methods never invoke their callback, and the sync methods return
 * null, so callers waiting on a result get none.
 */
public class DummySymelinService implements SymelinService {

    /**
     * Wrapped in a BaseEventCallback or LoginCallback, this posts no event for the caller's
     * requestId, neither success nor error.
     */
    @Override
    public void login(String login, String password, Callback<TokenData> callback) {

    }

    @Override
    public void login(@Field("username") String login, @Field("password") String password, @Field("2fa-token") String token, @Field("grant_type") String grantType, Callback<TokenData> callback) {

    }

    @Override
    public void login(@Field("username") String login, @Field("answer") String answer, @Field("SecurityQuestionId") int securityQuestionId, Callback<TokenData> callback) {

    }

    @Override
    public void verify(@Field("otp") String otp, @Field("2fa-token") String token, @Field("2fa-provider") String provider, @Field("grant_type") String grantType, Callback<TokenData> callback) {

    }

    /**
     * A caller waiting here for a resent security code gets neither a LoginErrorDescription nor a
     * failure.
     */
    @Override
    public void securityCode(@Field("2fa-token") String token, @Field("2fa-provider") String provider, Callback<LoginErrorDescription> callback) {

    }

    /**
     * The paramsMap is ignored, so paging or filter values passed in have no effect.
     */
    @Override
    public void cases(Map<String, String> paramsMap, Callback<LimitedArrayList<Case>> callback) {

    }

    @Override
    public void caseStatuses(Callback<List<CaseStatus>> callback) {

    }

    @Override
    public void categories(Callback<List<Category>> callback) {

    }
    
    /**
     * This overload takes a NewVideo. The overload further down takes a file name string, matching
     * the interface's video and case commits.
     */
    @Override
    public ResultDescription commitSync(NewVideo data) {
        return null;
    }

    /**
     * A caller that reads fields of the returned NewFileInfo throws a NullPointerException unless
     * it checks for null first.
     */
    @Override
    public NewFileInfo newVideoSync(String fileName, String date) {
        return null;
    }

    @Override
    public void tags(Callback<List<Tag>> callback) {

    }

    @Override
    public void editVideo(File data, Callback<ResultDescription> callback) {

    }

    @Override
    public void files(Map<String, String> paramsMap, Callback<LimitedArrayList<File>> callback) {

    }

    @Override
    public void locations(String term, Callback<List<Location>> callback) {

    }

    @Override
    public void shareVideoLink(ShareRequest data, Callback<ShareLink> callback) {

    }

    /**
     * As with newVideoSync, a caller must treat null as a result with no generated file info.
     */
    @Override
    public NewFileInfo newFileSync(int userId, int caseId, String fileName) {
        return null;
    }

    @Override
    public void caseFileInfo(int caseId, String fileName, Callback<FileInfo> callback) {

    }

    /**
     * Returns null like the NewVideo overload, so callers of either commit cannot tell success
     * from failure by the result alone.
     */
    @Override
    public ResultDescription commitSync(String fileName) {
        return null;
    }

    @Override
    public void editCase(Case data, Callback<ResultDescription> callback) {

    }

    @Override
    public void assignedCameras(Callback<List<String>> callback) {

    }

    @Override
    public void userBy(String term, Callback<List<User>> callback) {

    }

    @Override
    public void filesBy(int caseId, Callback<List<CaseFile>> callback) {

    }

    /**
     * The fileName is dropped, so no converted-video URL ever reaches the callback.
     */
    @Override
    public void convertedVideoFileInfo(String fileName, Callback<VideoFileInfo> callback) {

    }
}
