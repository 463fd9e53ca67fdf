/*
 * Wires the RBAC module's MyBatis-Plus plugins, mapper scanning, transactions and async support.
 * When tenant isolation is enabled, a tenant-line interceptor adds the current user's tenant id to
 * SQL, reading the user from the thread-local context; pagination is added after it. The
 * TaskDecorator clears that same thread-local after each decorated task, so a pooled thread does
 * not carry a previous user into later SQL.
 */
package com.cyvidex.lamp.rbac.config;

import cn.hutool.core.collection.CollUtil;

import com.baomidou.mybatisplus.autoconfigure.MybatisPlusAutoConfiguration;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.handler.TenantLineHandler;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.TenantLineInnerInterceptor;
import com.cyvidex.lamp.rbac.common.context.CurrentUserThreadLocalContext;
import com.cyvidex.lamp.rbac.common.properties.TenantProperties;

import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.expression.LongValue;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.autoconfigure.AutoConfigureBefore;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.task.TaskDecorator;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**
 * 权限模块自己配置中心
 *
 */
@Configuration
@AutoConfigureBefore(MybatisPlusAutoConfiguration.class)
@ComponentScan("com.cyvidex.lamp.rbac")
@MapperScan("com.cyvidex.lamp.rbac.mapper")
@EnableTransactionManagement
@EnableAsync
public class LampRbacAutoConfiguration {

    /**
     * Inner interceptors run in the order they are added, so the tenant condition is added to a
     * statement before pagination rewrites it.
     */
    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor(TenantProperties tenantProperties) {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
        if (tenantProperties.getEnable()) {
            interceptor.addInnerInterceptor(new TenantLineInnerInterceptor(new TenantLineHandler() {
                @Override
                public Expression getTenantId() {
                    // Evaluated when a statement is rewritten, so the tenant comes from whichever
                    // user is bound to the executing thread at that moment.
                    return new LongValue(CurrentUserThreadLocalContext.getCurrentUser().getTenantId());
                }

                /**
                 * 忽略的表，以及没有当前用户的语句（如登录查询）
                 */
                @Override
                public boolean ignoreTable(String tableName) {
                    // Example: with ignoreTables holding "sys_tenant", queries on sys_tenant get
                    // no tenant filter; when no user is bound yet, as during the login lookup,
                    // every table is left unfiltered.
                    return CurrentUserThreadLocalContext.getCurrentUser() == null
                            || CollUtil.contains(tenantProperties.getIgnoreTables(), tableName);
                }
            }));
        }
        // Pagination is registered whether or not tenant isolation is enabled.
        interceptor.addInnerInterceptor(new PaginationInnerInterceptor());
        return interceptor;
    }

    /**
     * MyBatis-Plus 的自动配置会把 Interceptor 类型的 bean 加入 MyBatis
     */
    @Bean
    public OneToOneInterceptor oneToOneInterceptor(ApplicationContext applicationContext) {
        return new OneToOneInterceptor(applicationContext);
    }

    /**
     * 异步监听器在池化线程上设置当前用户，每个任务结束时清除
     */
    @Bean
    public TaskDecorator currentUserClearingTaskDecorator() {
        // Removal sits in finally, so a task that throws still leaves its pool thread without a
        // current user.
        return task -> () -> {
            try {
                task.run();
            } finally {
                CurrentUserThreadLocalContext.remove();
            }
        };
    }
}
