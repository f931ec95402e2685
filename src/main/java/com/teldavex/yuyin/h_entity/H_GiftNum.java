/*
 * Pairs a gift id with a count, both held as text.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

public class H_GiftNum implements Serializable {
    public String num;
    public String id;
}
