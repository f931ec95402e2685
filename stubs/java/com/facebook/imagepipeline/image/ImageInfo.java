/* Stand-in for Fresco (com.facebook.imagepipeline.image.ImageInfo), a plain one: what a loaded
 * image is, as handed to a controller listener. Nothing is loaded here, so none is ever made. */
package com.facebook.imagepipeline.image;

public interface ImageInfo {
}
