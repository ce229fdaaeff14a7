/*
 * Maps one row of the tb_user_config table through xUtils column annotations, with an id key and
 * two string switches.
 */
package com.evvezo.e.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "tb_user_config")
public class UserConfig {

    /**
     * autoGen is false, so the database does not generate the id and it must be set before the row
     * is saved.
     */
    @Column(name = "id", isId = true, autoGen = false)
    private int id;
    @Column(name = "smart_data")
    private String smartData = "on";  // 智能数据采集
    @Column(name = "smart_push")
    private String smartPush = "on";  // 智能推送

    public UserConfig() {

    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSmartData() {
        return smartData;
    }

    public void setSmartData(String smartData) {
        this.smartData = smartData;
    }

    public String getSmartPush() {
        return smartPush;
    }

    public void setSmartPush(String smartPush) {
        this.smartPush = smartPush;
    }
}
