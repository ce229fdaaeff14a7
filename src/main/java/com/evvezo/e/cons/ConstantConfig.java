/*
 * Keeps the login account, password and smart-login switch in SPUtil preferences, and per-member
 * UserConfig rows in the xUtils database, creating and saving a default row on the first read.
 */
package com.evvezo.e.cons;

import com.evvezo.e.BaseApplication;
import com.evvezo.e.model.UserConfig;
import com.evvezo.e.utils.SPUtil;

import org.xutils.ex.DbException;

/**
 * 用户配置：智能登录与个人设置
 */
public class ConstantConfig {

    public static float density;

    /**
     * 保存登录账号和密码（MD5）
     *
     * @return 账号与已保存的不同时返回true
     */
    public static boolean openSmartLogin(String userName, String passWord) {
        // The old name is read before it is overwritten, so the result compares against the
        // previous account. A first save, compared with the empty default, also returns true.
        String oldName = SPUtil.getData("userName", "").toString();
        SPUtil.saveData("userName", userName);
        SPUtil.saveData("passWord", passWord);
        return !oldName.equals(userName);
    }

    public static void openSmartLogin(boolean on) {
        SPUtil.saveData("smartLoginType", on ? "on" : "off");
    }

    /**
     * 开启智能登录且保存了账号密码
     */
    public static boolean isSmartLogin() {
        // The switch defaults to on, so smart login needs only both saved values to be non-empty.
        String type = SPUtil.getData("smartLoginType", "on").toString();
        String name = SPUtil.getData("userName", "").toString();
        String pwd = SPUtil.getData("passWord", "").toString();
        return "on".equals(type) && name.length() > 0 && pwd.length() > 0;
    }

    /**
     * 读取用户配置，没有时新建并保存
     */
    public static UserConfig getOption(int memberId) {
        UserConfig config = null;
        try {
            // A database error is treated like a missing row: a new config with this id is saved
            // and returned.
            config = BaseApplication.dbManager.findById(UserConfig.class, memberId);
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (config == null) {
            config = new UserConfig();
            config.setId(memberId);
            setOption(config);
        }
        return config;
    }

    public static void setOption(UserConfig config) {
        try {
            // Errors are only printed, so callers cannot tell whether the save happened.
            BaseApplication.dbManager.saveOrUpdate(config);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
