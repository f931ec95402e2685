/*
 * Holds four public string fields, two for the chosen value and two for its title and storage key,
 * with no behavior.
 */
package com.teldavex.yuyin.h_entity;

import java.io.Serializable;

public class H_SelectItem implements Serializable {



    public String valueid;  //选中ID
    public String valuename;
    public String name;     //标题名称
    public String valuekey; //保存得Key
}
