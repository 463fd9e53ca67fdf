package com.cyvidex.lamp.rbac.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.cyvidex.lamp.rbac.entity.SysDept;

import java.util.List;

 /**
 * <p>
 * 组织架构 服务类
 * </p>
 *
 */
public interface ISysDeptService extends IService<SysDept> {

    /**
     * 获取树形结构
     * @param parentId 父级组织架构ID
     * @return 该父级下的组织架构树
     */
    List<SysDept> getTreeByParentId(Long parentId);

}
