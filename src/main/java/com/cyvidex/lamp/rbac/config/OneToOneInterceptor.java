package com.cyvidex.lamp.rbac.config;

import cn.hutool.core.util.ReflectUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.cyvidex.lamp.rbac.common.annotation.OneToOne;

import java.lang.reflect.Field;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import lombok.SneakyThrows;

import org.apache.ibatis.executor.resultset.DefaultResultSetHandler;
import org.apache.ibatis.executor.resultset.ResultSetHandler;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.ResultMap;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Signature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.util.ReflectionUtils;

@Intercepts({@Signature(type = ResultSetHandler.class, method = "handleResultSets", args = Statement.class)})
public class OneToOneInterceptor implements Interceptor {
    private static final Logger log = LoggerFactory.getLogger(OneToOneInterceptor.class);
    private final ApplicationContext applicationContext;

    public OneToOneInterceptor(ApplicationContext applicationContext) {
        this.applicationContext = applicationContext;
    }

    @Override
    public Object intercept(Invocation invocation) throws Throwable {
        ResultSetHandler resultSetHandler = (ResultSetHandler) invocation.getTarget();
        Field mappedStatementField = ReflectionUtils.findField(DefaultResultSetHandler.class, "mappedStatement");
        // 设置允许访问
        mappedStatementField.setAccessible(true);
        // 获取 mappedStatement
        MappedStatement mappedStatement = (MappedStatement) ReflectionUtils.getField(mappedStatementField, resultSetHandler);
        List<ResultMap> resultMaps = mappedStatement.getResultMaps();
        resultMaps.size();
        resultMaps.get(0).getType();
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

    @SneakyThrows
    private void handleOne2OneAnnotation(Object result) {
        Class<?> aClass = result.getClass();
        Field[] fields = aClass.getDeclaredFields();
        for (Field field : fields) {
            OneToOne one2One = field.getAnnotation(OneToOne.class);
            if (one2One == null) {
                continue;
            }
            field.setAccessible(true);
            String self = one2One.self();
            Object value = ReflectUtil.getFieldValue(result, self);
            String as = one2One.alias();
            Class<? extends BaseMapper> mapper = one2One.mapper();
            BaseMapper baseMapper = this.applicationContext.getBean(mapper);
            QueryWrapper<Object> eq = Wrappers.query().eq(as, value);
            Object one = baseMapper.selectOne(eq);
            field.set(result, one);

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
