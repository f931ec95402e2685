/*
 * Wraps Glide and Fresco image loads into one-call static helpers. Each Glide helper checks its
 * inputs and builds a request from a chosen mix of error drawable, placeholder, crossfade, and
 * circle or rounded-corner transformation. It then loads into the ImageView, printing any
 * exception thrown while the request is set up instead of passing it on. The GIF helpers clear the
 * view when given no image. setWebp drives a SimpleDraweeView through Fresco and reports through
 * H_WebpListener when the image fails, is static, or has finished one pass of its animation.
 */
package com.teldavex.yuyin.h_tools.common;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.BaseAnimationListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.teldavex.yuyin.R;
import com.teldavex.yuyin.h_interfaces.H_WebpListener;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 类描述: Glide工具类
 */
public class H_ImageLoadUtils {
    /**
     * 方法描述：不带默认图的
     * 构造方法后面：( Context context, String path ,  ImageView imageView)
     */
    public static void setNoErrorPhoto(Context context, String path, ImageView imageView) {
        // Unlike the other helpers, the context is checked too; with any null argument nothing is
        // loaded and the view keeps what it showed before.
        if (context != null && path != null && imageView != null) {
            try {
                Glide.with(context).load(path).dontAnimate().into(imageView);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 方法描述：普通
     * 构造方法后面：( Context mContext, Object url , ImageView mImage)
     */
    public static void setPhoto(Context mContext, Object url, ImageView mImage) {
        // url is an Object, so the same helper accepts anything Glide.load takes, such as a String
        // or a resource id; H_NoPlaceHolderImageLoader relies on this for banner items with a
        // radius of 0 or less.
        if (url != null && mImage != null) {
            try {
                Glide.with(mContext).load(url).dontAnimate().error(R.drawable.h_cat_error_circle).into(mImage);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 方法描述：带自定义默认图的
     * 构造方法后面：( Context mContext, String url , int monenID, ImageView mImage)
     */
    public static void setPhotoError(Context mContext, String url, int monenID, ImageView mImage) {
        // monenID is a drawable resource shown only when the load fails; there is no placeholder
        // while loading.
        if (url != null && mImage != null) {
            try {
                Glide.with(mContext).load(url).error(monenID).dontAnimate().into(mImage);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 方法描述：普通加载本地图片
     * 构造方法后面：( Context mContext, int url , ImageView mImage)
     */
    public static void setThisPhoto(Context mContext, int url, ImageView mImage) {
        if (mImage != null) {
            try {
                Glide.with(mContext)
                        .load(url)
                        .dontAnimate()
                        .into(mImage);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 方法描述：圆形加载本地图片
     * 构造方法后面：( Context mContext, int url , ImageView mImage)
     */
    public static void setThisCirclePhoto(Context mContext, int url, ImageView mImage) {
        if (mImage != null) {
            try {
                // CropCircleTransformation crops the decoded bitmap to a circle, and no error
                // drawable or placeholder is set.
                Glide.with(mContext)
                        .load(url)
                        .bitmapTransform(new CropCircleTransformation(mContext)).into(mImage);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 方法描述：移花接木占位图可用
     * 构造方法后面：( Context mContext, String url , ImageView mImage)
     */
    public static void setPerchPhoto(Context mContext, String url, ImageView mImage) {
        if (url != null && mImage != null) {
            try {
                // The same drawable serves as the placeholder during loading and as the error
                // image, and crossFade(1000) fades from it to the loaded image over one second.
                Glide.with(mContext)
                        .load(url)
                        .error(R.drawable.h_cat_error_circle)
                        .placeholder(R.drawable.h_cat_error_circle)
                        .crossFade(1000)
                        .into(mImage);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 方法描述：圆形图片
     * 构造方法后面：( Context mContext, String url , ImageView mImage)
     */
    public static void setCirclePhoto(Context mContext, String url, ImageView mImage) {
        if (url != null && mImage != null) {
            try {
                // dontAnimate disables the fade, so the circle image replaces the view's content
                // at once.
                Glide.with(mContext)
                        .load(url)
                        .bitmapTransform(new CropCircleTransformation(mContext))
                        .error(R.drawable.avatar_cat_h)
                        .dontAnimate()
                        .into(mImage);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * 方法描述：移花接木占位图可用
     * 构造方法后面：( Context mContext, String url , ImageView mImage)
     */
    public static void setCirclePerchPhoto(Context mContext, String url, ImageView mImage) {
        if (url != null && mImage != null) {
            try {
                Glide.with(mContext)
                        .load(url)
                        .error(R.drawable.avatar_cat_h)
                        .bitmapTransform(new CropCircleTransformation(mContext))
                        .into(mImage);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 方法描述：榜单移花接木占位图可用
     * 构造方法后面：( Context mContext, String url , ImageView mImage)
     */
    public static void setCirclePerchPhotoRank(Context mContext, String url, ImageView mImage) {
        // This is the same circle and error drawable as setCirclePerchPhoto, plus a placeholder
        // and a one-second fade.
        if (url != null && mImage != null) {
            try {
                Glide.with(mContext)
                        .load(url)
                        .bitmapTransform(new CropCircleTransformation(mContext))
                        .crossFade(1000)
                        .error(R.drawable.avatar_cat_h)
                        .placeholder(R.drawable.avatar_cat_h)
                        .into(mImage);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 方法描述：带有圆角、自定义margin的...移花接木占位图可用
     */

    public static void setFilletPhoto(Context mContext, String url, ImageView mImage, int dp, int margin) {
        if (url != null && mImage != null) {
            try {
                // dp is passed as the corner radius and margin as the inset to
                // RoundedCornersTransformation, with all four corners rounded.
                Glide.with(mContext)
                        .load(url)
                        .error(R.drawable.h_cat_error_circle)
                        .placeholder(R.drawable.h_cat_error_circle)
                        .bitmapTransform(new RoundedCornersTransformation(mContext, dp, margin, RoundedCornersTransformation.CornerType.ALL))
                        .crossFade(1000)
                        .into(mImage);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 方法描述：带有圆角占位图可用
     */

    public static void setFilletPhoto(Context mContext, String url, ImageView mImage, int dp) {
        if (url != null && mImage != null) {
            try {
                // This behaves like the five-argument overload with a margin of 0.
                Glide.with(mContext)
                        .load(url)
                        .error(R.drawable.h_cat_error_circle)
                        .placeholder(R.drawable.h_cat_error_circle)
                        .bitmapTransform(new RoundedCornersTransformation(mContext, dp, 0, RoundedCornersTransformation.CornerType.ALL))
                        .crossFade(1000)
                        .into(mImage);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 方法描述：发现加载图片
     */

    public static void setFilletPhotoFind(Context mContext, String url, ImageView mImage, int dp, int widthPixels) {
        if (url != null && mImage != null) {
            try {
                // The placeholder is a color resource here. override fixes the width to
                // widthPixels and passes Integer.MIN_VALUE for the height, which Glide treats as
                // the original size. crossFade(1) makes the fade last one millisecond.
                Glide.with(mContext)
                        .load(url)
                        .error(R.drawable.h_cat_error_circle)
                        .placeholder(R.color.colerTextHui)
                        .bitmapTransform(new RoundedCornersTransformation(mContext, dp, 0, RoundedCornersTransformation.CornerType.ALL))
                        .crossFade(1)
                        .override(widthPixels, Integer.MIN_VALUE)
                        .into(mImage);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 方法描述：带有圆角、自定义margin的...移花接木占位图可用，自定义仅当，错误图片
     */

    public static void setFilletErrorPhoto(Context mContext, String url, ImageView mImage, int mType, int dp, int margin) {
        if (url != null && mImage != null) {
            try {
                // mType is used for both placeholder and error, so the caller's drawable shows
                // while loading and stays if the load fails.
                Glide.with(mContext)
                        .load(url)
                        .error(mType)
                        .placeholder(mType)
                        .bitmapTransform(new RoundedCornersTransformation(mContext, dp, margin, RoundedCornersTransformation.CornerType.ALL))
                        .crossFade(1000)
                        .into(mImage);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 方法描述：gif加载
     * 构造方法后面：( Context context, String url , ImageView mImage)
     */
    public static void setGifPhoto(Context context, String url, ImageView mImage) {
        if (context != null && mImage != null) {
            // An empty string or "0" counts as no image, and the view is cleared rather than left
            // showing an earlier image.
            if (url != null && !url.equals("") && !url.equals("0")) {
                try {
                    // DiskCacheStrategy.SOURCE caches only the downloaded source data, not
                    // transformed results.
                    Glide.with(context)
                            .load(url)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(mImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    mImage.setImageDrawable(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * 方法描述：gif加载
     * 构造方法后面：( Context context, int url , ImageView mImage)
     */
    public static void setGifThisPhoto(Context context, int url, ImageView mImage) {
        if (context != null && mImage != null) {
            // Resource id 0 means no image, and the view is cleared.
            if (url != 0) {
                // asGif makes Glide decode the resource as an animated GIF.
                Glide.with(context)
                        .load(url)
                        .asGif()
                        .into(mImage);
            } else {
                try {
                    mImage.setImageDrawable(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * 方法描述：webp图片加载(回调)
     */
    public static void setWebp(final String url, final SimpleDraweeView mImage, final H_WebpListener listener) {
        if (mImage != null) {
            try {
                // Every path ends in listener.finish(): load failure, a static or
                // non-AnimatedDrawable2 result, the animation stopping, or an exception while
                // building the controller. The listener therefore must not be null.
                BaseControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo,
                                                Animatable animatable) {

                        // Only animated drawables get a listener. For a static image or a
                        // non-AnimatedDrawable2 animatable, listener.finish() is called at once.
                        if (animatable != null && AnimatedDrawable2.class.isInstance(animatable)) {
                            final AnimatedDrawable2 animatedDrawable2 = (AnimatedDrawable2) animatable;
                            final int totalCnt = animatedDrawable2.getFrameCount();
                            animatedDrawable2.setAnimationListener(new BaseAnimationListener() {
                                private int lastFrame;

                                @Override
                                public void onAnimationFrame(AnimatedDrawable2 drawable, int frameNumber) {
                                    // Stops after one pass. With 3 frames, lastFrame goes -1, 0,
                                    // 1, 2, then frame 0 arrives with lastFrame 2 > 0 and the
                                    // animation stops. With a single frame, the first frame 0 sets
                                    // lastFrame to 0, and the next call sees lastFrame 0 with
                                    // totalCnt 1 and stops.
                                    if ((lastFrame == 0 && totalCnt <= 1) || lastFrame > frameNumber) {
                                        // 动画播放完成
                                        animatedDrawable2.stop();

                                    } else {
                                        lastFrame = frameNumber;
                                    }

                                }

                                @Override
                                public void onAnimationStart(AnimatedDrawable2 drawable) {
                                    // Resetting to -1 on each start keeps the single-frame test
                                    // from firing on the very first frame.
                                    lastFrame = -1;
                                }

                                @Override
                                public void onAnimationStop(AnimatedDrawable2 drawable) {
                                    // This runs whenever the animation stops, including the stop()
                                    // above after one pass.
                                    listener.finish();
                                }
                            });

                        } else {
                            listener.finish();
                        }
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        listener.finish();
                    }
                };

                // setOldController lets Fresco reuse the view's current controller, and
                // setAutoPlayAnimations starts animated images once set, which is what drives the
                // frame listener above.
                DraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setUri(url)
                        .setOldController(mImage.getController())
                        .setAutoPlayAnimations(true)
                        .setControllerListener(controllerListener)
                        .build();
                mImage.setController(controller);
            } catch (Exception e) {
                // The listener is finished here too, so the caller still gets its finish callback
                // when setup throws.
                listener.finish();
                e.printStackTrace();
            }

        }
    }
}
