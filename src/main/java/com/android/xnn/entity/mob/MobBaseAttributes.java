/*
 * Generic response envelope holding a return code, a typed result payload and a message.
 */
package com.android.xnn.entity.mob;

import com.android.xnn.entity.BaseAttributes;

public class MobBaseAttributes<T> extends BaseAttributes {

    /** 返回码 */
    public int retCode;
    /** 返回结果 */
    public T result;
    /** 返回消息 */
    public String msg;



}
