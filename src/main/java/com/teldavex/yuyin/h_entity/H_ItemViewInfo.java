/*
 * Groups an ImageView and a ProgressBar with a user id and a micro string, so the two views can be
 * passed around together.
 */
package com.teldavex.yuyin.h_entity;

import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.Serializable;

public class H_ItemViewInfo implements Serializable {

    public ImageView imageView;
    public ProgressBar pBar;
    public String userId;

    public String micro;
}
