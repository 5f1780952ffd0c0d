/*
 * Parcelable contract for beans tied to a user id and name that can copy themselves into a T.
 */
package com.symelin.vievusolution.bean;

import android.os.Parcelable;

public interface UserRelatedBean<T> extends Parcelable {
    public void copyTo(T v);

    public int getUserId();

    public String getUserName();

    public void setUserId(int userId);

    public void setUserName(String userName);
}
