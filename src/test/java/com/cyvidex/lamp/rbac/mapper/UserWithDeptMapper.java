/*
 * Test-only mapper over the sys_user table whose entity links each user to a SysDept. The
 * @OneToOne annotation names deptId on this entity, id on the department side and SysDeptMapper.
 */
package com.cyvidex.lamp.rbac.mapper;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.cyvidex.lamp.rbac.common.annotation.OneToOne;
import com.cyvidex.lamp.rbac.entity.SysDept;

import lombok.Data;

/**
 * 测试用：宿主应用以 @OneToOne 关联部门的用户实体
 */
public interface UserWithDeptMapper extends BaseMapper<UserWithDeptMapper.UserWithDept> {

    @Data
    @TableName("sys_user")
    class UserWithDept {

        private Long id;

        private Long deptId;

        @TableField(exist = false)
        @OneToOne(self = "deptId", alias = "id", mapper = SysDeptMapper.class)
        private SysDept dept;
    }
}
