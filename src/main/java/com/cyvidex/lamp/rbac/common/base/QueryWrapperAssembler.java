/*
 * Turns a query object into a MyBatis-Plus QueryWrapper by reflecting over its declared fields.
 * For each field whose value is neither null nor "", @SearchField adds an OR group of LIKE
 * conditions; otherwise @QueryAnnotation adds one condition through wrap. @OrderBy adds a sort
 * whether or not the value is set. Field arrays are cached per class in a static map, and every
 * non-null object's wrapper ends with an updated_at descending sort placed after any @OrderBy
 * sorts.
 */
package com.cyvidex.lamp.rbac.common.base;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.cyvidex.lamp.rbac.common.annotation.OrderBy;
import com.cyvidex.lamp.rbac.common.annotation.QueryAnnotation;
import com.cyvidex.lamp.rbac.common.annotation.SearchField;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import lombok.SneakyThrows;

/**
 * @Description 拼接查询自动参数组装
 */
public class QueryWrapperAssembler {

    private final static String SEARCH_KEY = "searchKey";

    /**
     * Concurrent so parallel requests can share it; two threads missing at once both fetch the
     * fields, and the last put wins.
     */
    private static Map<Class<?>, Field[]> CLAZZ_FIELD_MAP = new ConcurrentHashMap<>();

    public static <T> QueryWrapper<T> parse(Object obj) {
        QueryWrapper<T> wrapper = Wrappers.query();
        return parse(obj, wrapper);
    }

    /**
     * Lets a caller add conditions first; a null obj returns the wrapper untouched, without the
     * updated_at sort.
     */
    public static <T> QueryWrapper<T> parse(Object obj, QueryWrapper<T> wrapper) {
        if (Objects.isNull(obj)) {
            return wrapper;
        }
        // Only fields declared on the runtime class itself are read; fields inherited from a
        // superclass add no conditions or sorts.
        Field[] fields = getDeclaredFields(obj.getClass());
        // 拼接条件

        Arrays.stream(fields).forEach(field -> {
            Object value = getFieldValue(field, obj);
            // Only null and the exact empty string are skipped, so 0, false, "  " and empty
            // collections still reach the annotations.
            if (checkValue(value)) {
                // @SearchField takes precedence, so a field carrying both annotations never uses
                // its @QueryAnnotation.
                SearchField searchField = field.getAnnotation(SearchField.class);
                if (Objects.nonNull(searchField)) {
                    String[] searchColumns = searchField.field();
                    // Example: columns {"name","code"} with value "ab" give AND ((name LIKE
                    // '%ab%') OR (code LIKE '%ab%')).
                    wrapper.and(qWrapper -> {
                        for (int i = 0; i < searchColumns.length; i++) {
                            final int finalI = i;
                            // The first column starts the group through nested, so no OR comes
                            // before it.
                            if (finalI == 0) {
                                qWrapper.nested(w -> {
                                    w.like(searchColumns[finalI], value);
                                });
                            } else {
                                qWrapper.or(w -> {
                                    w.like(searchColumns[finalI], value);
                                });
                            }
                        }
                    });
                } else {
                    QueryAnnotation queryAnnotation = field.getAnnotation(QueryAnnotation.class);
                    if (Objects.nonNull(queryAnnotation)) {
                        String queryAnnotationField = queryAnnotation.field();
                        String fieldName;
                        // Example: a property userName with field "" filters on column USERNAME.
                        if (StringUtils.isBlank(queryAnnotationField)) {
                            // 未指定时使用大写的属性名
                            fieldName = field.getName().toUpperCase();
                        } else {
                            fieldName = queryAnnotationField;
                        }
                        wrap(queryAnnotation, wrapper, fieldName, value, obj);
                    }
                }
            }
            // Runs for every field regardless of its value; sort keys follow getDeclaredFields
            // order, which the JVM does not guarantee.
            OrderBy orderBy = field.getAnnotation(OrderBy.class);
            if (Objects.nonNull(orderBy)) {
                String orderByField = orderBy.field();
                String fieldName;
                if (StringUtils.isBlank(orderByField)) {
                    // 未指定时使用大写的属性名
                    fieldName = field.getName().toUpperCase();
                } else {
                    fieldName = orderByField;
                }
                if (Objects.equals(orderBy.ascOrDesc(), OrderBy.Type.ASC)) {
                    wrapper.orderByAsc(fieldName);
                } else {
                    wrapper.orderByDesc(fieldName);
                }
            }
        });
        // Added last, so it only breaks ties left by the @OrderBy sorts.
        wrapper.orderByDesc("updated_at");
        return wrapper;
    }


    @SneakyThrows
    private static <T> void wrap(QueryAnnotation queryAnnotation, QueryWrapper<T> wrapper, String field, Object value, Object obj) {

        // Called from parse only with a value that passed checkValue, so at most one condition is
        // added per annotated field.
        QueryAnnotation.Operator operator = queryAnnotation.operator();
        if (operator == QueryAnnotation.Operator.eq) {
            wrapper.eq(field, value);
        } else if (operator == QueryAnnotation.Operator.gt) {
            wrapper.gt(field, value);
        } else if (operator == QueryAnnotation.Operator.lt) {
            wrapper.lt(field, value);
        } else if (operator == QueryAnnotation.Operator.ge) {
            wrapper.ge(field, value);
        } else if (operator == QueryAnnotation.Operator.le) {
            wrapper.le(field, value);
        } else if (operator == QueryAnnotation.Operator.ne) {
            wrapper.ne(field, value);
        } else if (operator == QueryAnnotation.Operator.like) {
            // like matches '%value%', rightLike 'value%', and leftLike '%value'.
            wrapper.like(field, value);
        } else if (operator == QueryAnnotation.Operator.rightLike) {
            wrapper.likeRight(field, value);
        } else if (operator == QueryAnnotation.Operator.leftLike) {
            wrapper.likeLeft(field, value);
        } else if (operator == QueryAnnotation.Operator.bw) {
            // 根据start，end 获取字段对应的值范围查询
            Object startValue = getFieldValue(obj.getClass().getDeclaredField(queryAnnotation.start()), obj);
            // getDeclaredField throws NoSuchFieldException, rethrown unchecked by SneakyThrows,
            // when start or end names no field declared on this class; a bound left empty leaves
            // that side of the range open.
            Object endValue = getFieldValue(obj.getClass().getDeclaredField(queryAnnotation.end()), obj);
            // Example: start 10 and end 20 give BETWEEN 10 AND 20; start 10 with end null gives
            // only >= 10; both unset add nothing.
            if (checkValue(startValue) && checkValue(endValue)) {
                wrapper.between(field, startValue, endValue);
            } else {
                // The boolean first argument adds each bound only when that value passes
                // checkValue.
                wrapper.ge(checkValue(startValue), field, startValue).le(checkValue(endValue), field, endValue);
            }
        } else if (operator == QueryAnnotation.Operator.isNull) {
            if (Objects.nonNull(value)) {
                // Compares text, so a Boolean true matches the condition "true". With condition
                // "1", value "1" adds IS NULL, while value "0" adds IS NOT NULL only when mutex is
                // set.
                if (Objects.equals(queryAnnotation.condition(), value.toString())) {
                    wrapper.isNull(field);
                } else {
                    if (queryAnnotation.mutex()) {
                        wrapper.isNotNull(field);
                    }
                }
            }
        } else if (operator == QueryAnnotation.Operator.isNotNull) {
            if (Objects.nonNull(value)) {
                if (Objects.equals(queryAnnotation.condition(), value.toString())) {
                    wrapper.isNotNull(field);
                } else {
                    if (queryAnnotation.mutex()) {
                        wrapper.isNull(field);
                    }
                }
            }
        } else if (operator == QueryAnnotation.Operator.in) {
            // Values that are not a Collection, such as arrays or comma-separated strings, add
            // nothing, and an empty collection adds no IN clause.
            if (value instanceof Collection) {
                if (CollectionUtils.isNotEmpty((Collection<?>) value)) {
                    wrapper.in(field, (Collection<?>) value);
                }
            }
        } else if (operator == QueryAnnotation.Operator.notIn) {
            if (value instanceof Collection) {
                if (CollectionUtils.isNotEmpty((Collection<?>) value)) {
                    wrapper.notIn(field, (Collection<?>) value);
                }
            }
        }
    }

    /**
     * 检查值是否符合条件（非null，非""字符串）
     *
     * @param value 值
     * @return 是否
     */
    private static boolean checkValue(Object value) {
        if (Objects.isNull(value)){
            return false;
        }
        // Only the exact empty string counts as unset; whitespace-only strings still pass.
        if ("".equals(value)){
            return false;
        }
        return true;
    }

    /**
     * 获取class指定的所有字段（类缓存）
     *
     * @param clazz class
     * @return 字段
     */
    private static Field[] getDeclaredFields(Class<?> clazz) {
        // The array is cached on the first call for a class and reused afterwards.
        Field[] fields = CLAZZ_FIELD_MAP.get(clazz);
        if (Objects.isNull(fields)) {
            fields = clazz.getDeclaredFields();
            CLAZZ_FIELD_MAP.put(clazz, fields);
        }
        return fields;
    }

    /**
     * 根据字段反射获取对象中值
     *
     * @param field 字段
     * @param obj   对象
     * @return 值
     */
    private static Object getFieldValue(Field field, Object obj) {
        // Needed for private fields; the flag stays on the cached Field for later calls. A failed
        // read returns null, which checkValue treats as unset.
        field.setAccessible(true);
        try {
            return field.get(obj);
        } catch (IllegalAccessException e) {
            return null;
        }
    }
}
