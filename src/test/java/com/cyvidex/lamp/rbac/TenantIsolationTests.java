/*
 * Integration tests run against an in-memory H2 database with tenant isolation on and every path
 * under /rbac/sys_user whitelisted from the permission check. Each test first gets a root token
 * through the inherited token helper, then uses it to create data and sends requests with call.
 * The first test checks that a tenant's manager sees only its own tenant's users and login logs.
 * The second test checks that the whitelist lifts permission checks but not authentication.
 */
package com.cyvidex.lamp.rbac;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.everyItem;
import static org.hamcrest.Matchers.is;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.cyvidex.lamp.rbac.entity.SysLoginLog;
import com.cyvidex.lamp.rbac.mapper.SysLoginLogMapper;
import com.jayway.jsonpath.JsonPath;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * 开启租户隔离与权限白名单时的接口测试；一个异步线程，使其被复用
 */
@SpringBootTest(properties = {
        "spring.datasource.url=jdbc:h2:mem:rbac_tenant;MODE=MySQL;DATABASE_TO_LOWER=TRUE;DB_CLOSE_DELAY=-1",
        "idg.tenant.enable=true",
        "idg.permission.exclude-path=/rbac/sys_user/**",
        "spring.task.execution.pool.core-size=1"})
@AutoConfigureMockMvc
class TenantIsolationTests extends ApiTestSupport {

    // Reads login log rows straight from the database, because the test needs the stored tenant id
    // of a log entry.
    @Autowired
    SysLoginLogMapper loginLogMapper;

    @Test
    void eachTenantSeesOnlyItsOwnUsersAndLogs() throws Exception {
        String root = token("root", "123456");
        call(root, post("/rbac/tenant"), "{\"name\":\"隔离租户\",\"manager\":{\"username\":\"admin\",\"password\":\"admin-pw\"}}")
                .andExpect(jsonPath("$.data").value(true));
        String admin = token("admin", "admin-pw");
        // Root must see only rows of tenant 1, even though the new tenant's manager now exists.
        call(root, get("/rbac/sys_user/list")).andExpect(jsonPath("$.data[*].tenantId", everyItem(is(1))));
        // The contains matcher requires the list to be exactly ["admin"], so any other user
        // visible to the new tenant fails the test.
        String body = call(admin, get("/rbac/sys_user/list")).andExpect(jsonPath("$.data[*].username", contains("admin")))
                .andReturn().getResponse().getContentAsString();
        call(admin, get("/rbac/sys_user/" + JsonPath.read(body, "$.data[0].id")))
                .andExpect(jsonPath("$.data.dept.name").value("隔离租户"));

        List<SysLoginLog> logs = List.of();
        // Login logs are checked by polling: up to 50 tries 100 ms apart, about 5 seconds at most.
        // If none appear, logs stays empty and get(0) throws, which fails the test.
        for (int i = 0; i < 50 && logs.isEmpty(); i++) {
            Thread.sleep(100);
            logs = loginLogMapper.selectList(Wrappers.lambdaQuery(SysLoginLog.class).eq(SysLoginLog::getLoginName, "管理员"));
        }
        // The log entry must carry tenant id 2, not root's tenant 1.
        assertEquals(2L, logs.get(0).getTenantId());
    }

    @Test
    void aWhitelistedPathSkipsOnlyThePermissionCheck() throws Exception {
        String root = token("root", "123456");
        call(root, post("/rbac/sys_user"), "{\"name\":\"访客\",\"username\":\"guest\",\"password\":\"pw\",\"deptId\":1}");
        String guest = token("guest", "pw");
        call(guest, get("/rbac/sys_user/list")).andExpect(jsonPath("$.code").value(200));
        // The same user on a path outside the whitelist gets code 40003 instead of 200.
        call(guest, get("/rbac/sys_post/list")).andExpect(jsonPath("$.code").value(40003));
        // A request with no token still gets 401, so the whitelist does not skip authentication.
        mvc.perform(get("/rbac/sys_user/list")).andExpect(status().isUnauthorized());
    }
}
