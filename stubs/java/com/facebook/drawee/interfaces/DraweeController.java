/* Stand-in for Fresco (com.facebook.drawee.interfaces.DraweeController), a plain one: what a
 * SimpleDraweeView is told to show. */
package com.facebook.drawee.interfaces;

public interface DraweeController {
}
