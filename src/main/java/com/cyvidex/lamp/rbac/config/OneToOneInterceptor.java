/*
 * After MyBatis maps a result set, fills each field marked @OneToOne on the returned objects by
 * running one extra selectOne through a mapper bean taken from the Spring context. The lookup
 * value is read from the object's field named by the annotation's self, and compared for equality
 * with the column named by alias. An ArrayList result is handled element by element; any other
 * non-null result is treated as a single object.
 */
package com.cyvidex.lamp.rbac.config;

import cn.hutool.core.util.ReflectUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.cyvidex.lamp.rbac.common.annotation.OneToOne;

import java.lang.reflect.Field;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Properties;

import lombok.SneakyThrows;

import org.apache.ibatis.executor.resultset.ResultSetHandler;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Signature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;

@Intercepts({@Signature(type = ResultSetHandler.class, method = "handleResultSets", args = Statement.class)})
public class OneToOneInterceptor implements Interceptor {
    private static final Logger log = LoggerFactory.getLogger(OneToOneInterceptor.class);
    private final ApplicationContext applicationContext;

    public OneToOneInterceptor(ApplicationContext applicationContext) {
        this.applicationContext = applicationContext;
    }

    @Override
    public Object intercept(Invocation invocation) throws Throwable {
        // Normal mapping runs first, so the annotation handling only ever sees fully mapped
        // objects.
        Object result = invocation.proceed();
        if (result == null) {
            return null;
        }
        if (result instanceof ArrayList) {
            ((ArrayList<?>) result).forEach(this::handleOne2OneAnnotation);
        } else {
            this.handleOne2OneAnnotation(result);
        }

        return result;
    }

    // SneakyThrows lets the checked IllegalAccessException from field.set escape without a throws
    // clause.
    @SneakyThrows
    private void handleOne2OneAnnotation(Object result) {
        Class<?> aClass = result.getClass();
        // getDeclaredFields covers only the object's own class, so @OneToOne fields declared in a
        // superclass are not filled.
        Field[] fields = aClass.getDeclaredFields();
        for (Field field : fields) {
            OneToOne one2One = field.getAnnotation(OneToOne.class);
            if (one2One == null) {
                continue;
            }
            field.setAccessible(true);
            // Example: with self "deptId" and alias "id", a row whose deptId is 5 triggers
            // selectOne with the condition id = 5.
            Object value = ReflectUtil.getFieldValue(result, one2One.self());
            BaseMapper baseMapper = this.applicationContext.getBean(one2One.mapper());
            QueryWrapper<Object> wrapper = Wrappers.query().eq(one2One.alias(), value);
            // One query per annotated field per row, so a list of N rows with one annotated field
            // adds N queries; MyBatis-Plus selectOne fails when more than one row matches.
            field.set(result, baseMapper.selectOne(wrapper));

        }
    }

    @Override
    public Object plugin(Object target) {
        return Interceptor.super.plugin(target);
    }

    @Override
    public void setProperties(Properties properties) {
        Interceptor.super.setProperties(properties);
    }
}
