/*
 * Describes one editable item on a profile screen: a label, a title, the current name and a
 * numeric type code. Each setter returns this for chaining.
 */
package com.app.longguan.property.entity.comm;

import java.io.Serializable;

public class UpdateInfoBean implements Serializable {
    //个人修改
    private String label;//	标签	String  姓名 | 头像 | 电子邮箱| 电话
    private String title;// 修改标题
    private String name;//用户名 / 昵称
    /**
     * Being an int, type starts at 0, which matches none of the listed codes until setType is
     * called.
     */
    private int type;// 修改类型，1.头像，2.性别，3.生日，4.地址

    public String getLabel() {
        return label;
    }

    public UpdateInfoBean setLabel(String label) {
        this.label = label;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public UpdateInfoBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getName() {
        return name;
    }

    public UpdateInfoBean setName(String name) {
        this.name = name;
        return this;
    }

    public int getType() {
        return type;
    }

    public UpdateInfoBean setType(int type) {
        this.type = type;
        return this;
    }
}
