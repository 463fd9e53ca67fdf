package com.cyvidex.lamp.rbac.config;

import com.baomidou.mybatisplus.autoconfigure.MybatisPlusAutoConfiguration;
import com.baomidou.mybatisplus.extension.plugins.MybatisPlusInterceptor;
import com.baomidou.mybatisplus.extension.plugins.inner.PaginationInnerInterceptor;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.autoconfigure.AutoConfigureBefore;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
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

    @Bean
    public MybatisPlusInterceptor mybatisPlusInterceptor() {
        MybatisPlusInterceptor interceptor = new MybatisPlusInterceptor();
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
}
