/* Stand-in for Banner 1.4.x (com.youth.banner.listener.OnBannerListener): told which page (index
 * into the images given to setImages) was tapped. */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
