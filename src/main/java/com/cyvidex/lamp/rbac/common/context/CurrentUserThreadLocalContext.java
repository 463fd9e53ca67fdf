/*
 * Keeps the current user per thread in one static ThreadLocal, so each thread reads only the value
 * it set itself.
 */
package com.cyvidex.lamp.rbac.common.context;

import com.cyvidex.lamp.rbac.common.domain.CurrentUserVO;

public final class CurrentUserThreadLocalContext {


    private static final ThreadLocal<CurrentUserVO> CURRENT_USER = new ThreadLocal<>();

    /**
     * @Description: 获取当前用户信息
     */
    public static CurrentUserVO getCurrentUser() {
        // Returns null on a thread where no user was set or after remove.
        return CURRENT_USER.get();
    }

    /**
     * @Description: 设置当前用户信息
     */
    public static void setCurrentUser(CurrentUserVO currentUser) {
        CURRENT_USER.set(currentUser);
    }

    /**
     * @Description: 清除当前用户信息
     */
    public static void remove() {
        // Pooled threads keep their value, so clear it when a thread's work ends, or the next task
        // sees the old user.
        CURRENT_USER.remove();
    }

    private CurrentUserThreadLocalContext() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }


}
