package com.android.xnn.model;

import org.kymjs.kjframe.database.annotate.Id;
import org.kymjs.kjframe.database.annotate.Property;
import org.kymjs.kjframe.database.annotate.Table;

/**
 * A received push message as stored: its text, its extras JSON and the time it came, in ms.
 */
@Table(name = "jpush_msg")
public class JpushMsg {
    @Id(autoInc = true, column = "id")
    public Integer id;
    @Property(column = "msg")
    public String msg;
    @Property(column = "extras")
    public String extras;
    @Property(column = "time")
    public long time;

    public JpushMsg() {
    }

    public JpushMsg(String msg, String extras) {
        this.msg = msg;
        this.extras = extras;
        this.time = System.currentTimeMillis();
    }
}
