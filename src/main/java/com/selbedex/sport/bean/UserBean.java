/*
 * Register and login response whose only payload is the user's id, nested in User.
 */
package com.selbedex.sport.bean;

import com.welnelix.util.http.CodeMsgBean;

/**
 * 注册和登录返回的用户
 */
public class UserBean extends CodeMsgBean {
    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public static class User {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
