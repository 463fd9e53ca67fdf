package com.cyvidex.lamp.rbac;

import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.hasSize;
import static org.hamcrest.Matchers.not;
import static org.hamcrest.Matchers.startsWith;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import cn.dev33.satoken.secure.SaSecureUtil;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.cyvidex.lamp.rbac.common.context.CurrentUserThreadLocalContext;
import com.cyvidex.lamp.rbac.entity.SysUserPost;
import com.cyvidex.lamp.rbac.entity.SysUserRole;
import com.cyvidex.lamp.rbac.mapper.SysUserPostMapper;
import com.cyvidex.lamp.rbac.mapper.SysUserRoleMapper;
import com.jayway.jsonpath.JsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;

/**
 * 经由完整应用上下文的接口测试
 */
@SpringBootTest
@AutoConfigureMockMvc
class RbacApplicationTests extends ApiTestSupport {

    @Test
    void captchaThenLoginChecksCodeAndPasswordAndLogsTheLogin() throws Exception {
        // Without a session the captcha still comes back as a GIF image.
        mvc.perform(get("/rbac/auth/captcha")).andExpect(status().isOk())
                .andExpect(content().contentTypeCompatibleWith("image/gif"));
        MockHttpSession session = new MockHttpSession();
        mvc.perform(get("/rbac/auth/captcha").session(session));
        // A wrong captcha code gives HTTP 401 with code 401 before the password is checked.
        mvc.perform(post("/rbac/auth/login_password").session(session).contentType(MediaType.APPLICATION_JSON)
                        .content("{\"username\":\"root\",\"password\":\"123456\",\"code\":\"wrong\"}"))
                .andExpect(status().isUnauthorized()).andExpect(jsonPath("$.code").value(401));
        // A wrong password gives 40101, and a blank password fails validation with 90001.
        login("root", "bad").andExpect(jsonPath("$.code").value(40101));
        login("root", "").andExpect(jsonPath("$.code").value(90001));

        String body = login("root", "123456").andExpect(jsonPath("$.data.permissions[0]").value("/rbac/*"))
                .andExpect(jsonPath("$.data.roleIds[0]").value("1")).andReturn().getResponse().getContentAsString();
        String token = JsonPath.read(body, "$.data.accessToken");
        // The online row is looked up by the SHA-256 of the token, matching the id rule of
        // SysUserOnline.
        String row = "$.data[?(@.id=='" + SaSecureUtil.sha256(token) + "')]";
        // The searchKey matches the start of root's display name, and the raw token must not
        // appear among the ids.
        awaitList(token, "/rbac/online/list?searchKey=超级", row).andExpect(jsonPath(row + ".status").value("on_line"))
                .andExpect(jsonPath("$.data[*].id", not(hasItem(token))));
        call(token, get("/rbac/sys_login_log/list?searchKey=127.0.0.1"))
                .andExpect(jsonPath("$.data[0].loginName").value("超级管理员"))
                .andExpect(jsonPath("$.data[*].msg", not(hasItem(token))));
    }

    @Test
    void tokenAndPermissionGuardTheRbacPaths() throws Exception {
        // A request without a token is refused with HTTP 401 before it reaches the user list.
        mvc.perform(get("/rbac/sys_user/list")).andExpect(status().isUnauthorized()).andExpect(jsonPath("$.code").value(401));
        String root = token("root", "123456");
        call(root, post("/rbac/sys_user"), "{\"name\":\"无角色\",\"username\":\"norole\",\"password\":\"pw\",\"deptId\":1}");
        // A user with no role can log in but gets 40003 on a guarded path.
        call(token("norole", "pw"), get("/rbac/sys_user/list")).andExpect(jsonPath("$.code").value(40003));
    }

    @Test
    void usersAreAddedReadPagedAndGuarded() throws Exception {
        String root = token("root", "123456");
        call(root, post("/rbac/sys_user"), "{\"name\":\"李四\",\"username\":\"lisi\",\"password\":\"pw1\",\"deptId\":1}")
                .andExpect(jsonPath("$.data").value(true));
        String body = call(root, get("/rbac/sys_user/list?searchKey=lisi")).andExpect(jsonPath("$.data", hasSize(1)))
                .andExpect(jsonPath("$.data[0].tenantId").value(1)).andReturn().getResponse().getContentAsString();
        int id = JsonPath.read(body, "$.data[0].id");
        // Neither the list nor the detail read may expose the plain password.
        assertTrue(!body.contains("\"pw1\""));
        assertTrue(JsonPath.<String>read(body, "$.data[0].password").startsWith("$2a$"));
        call(root, get("/rbac/sys_user/1")).andExpect(jsonPath("$.data.dept.name").value("总部"))
                .andExpect(jsonPath("$.data.password", startsWith("$2a$")))
                .andExpect(jsonPath("$.data.roles[0].name").value("超级管理员"));
        // Only user 1 is expected in department 1 on a page of size 1, and the department is
        // attached to each record.
        call(root, get("/rbac/sys_user/page?size=1&deptId=1")).andExpect(jsonPath("$.data.records", hasSize(1)))
                .andExpect(jsonPath("$.data.records[0].dept.code").value("root"));
        call(root, get("/rbac/sys_user/page?deptId=999")).andExpect(jsonPath("$.data.total").value(0));
        // Deleting user 1 is refused with 90001.
        call(root, delete("/rbac/sys_user/1")).andExpect(jsonPath("$.code").value(90001));

        String old = token("lisi", "pw1");
        // Changing the password must end the user's existing token with 401 and make only the new
        // password valid.
        call(root, put("/rbac/sys_user/" + id + "/modifyPassword?password=pw2")).andExpect(jsonPath("$.data").value(true));
        call(old, get("/rbac/sys_user/list")).andExpect(jsonPath("$.code").value(401));
        login("lisi", "pw1").andExpect(jsonPath("$.code").value(40101));
        login("lisi", "pw2").andExpect(jsonPath("$.code").value(200));
        // Only name is sent, and the read afterwards expects the new name.
        call(root, put("/rbac/sys_user"), "{\"id\":" + id + ",\"name\":\"李四四\"}");
        call(root, get("/rbac/sys_user/" + id)).andExpect(jsonPath("$.data.name").value("李四四"));
        call(root, delete("/rbac/sys_user/" + id)).andExpect(jsonPath("$.data").value(true));
    }

    @Test
    void departmentsTakeTheirParentAndFormATree() throws Exception {
        String root = token("root", "123456");
        // An unknown parent id is refused with 40101.
        call(root, post("/rbac/sys_dept"), "{\"parentId\":999,\"name\":\"无父\"}").andExpect(jsonPath("$.code").value(40101));
        call(root, post("/rbac/sys_dept"), "{\"parentId\":1,\"name\":\"财务部\",\"code\":\"fin\"}");
        call(root, get("/rbac/sys_dept/list?searchKey=fin")).andExpect(jsonPath("$.data[0].parentName").value("总部"))
                .andExpect(jsonPath("$.data[0].fullName").value("总部-财务部"));
        // The tree's first node is the root department, with the new department among its
        // children.
        call(root, get("/rbac/sys_dept/tree")).andExpect(jsonPath("$.data[0].code").value("root"))
                .andExpect(jsonPath("$.data[0].children[?(@.code=='fin')].name").value("财务部"));
    }

    @Test
    void rolesAndPostsHaveTheBaseCrudWithSearch() throws Exception {
        String root = token("root", "123456");
        // Creates a role, then checks that a search by name finds exactly one.
        call(root, post("/rbac/sys_role"), "{\"name\":\"审计\",\"permissions\":\"/rbac/sys_post/*\"}");
        call(root, get("/rbac/sys_role/page?searchKey=审计")).andExpect(jsonPath("$.data.total").value(1));
        call(root, post("/rbac/sys_post"), "{\"code\":\"pm\",\"name\":\"经理\"}");
        call(root, post("/rbac/sys_post"), "{\"code\":\"qa\",\"name\":\"测试\"}");
        // The search key pm must not also match the qa post.
        String body = call(root, get("/rbac/sys_post/list?searchKey=pm")).andExpect(jsonPath("$.data", hasSize(1)))
                .andReturn().getResponse().getContentAsString();
        int id = JsonPath.read(body, "$.data[0].id");
        call(root, put("/rbac/sys_post"), "{\"id\":" + id + ",\"name\":\"项目经理\"}");
        call(root, get("/rbac/sys_post/" + id)).andExpect(jsonPath("$.data.name").value("项目经理"));
        call(root, get("/rbac/sys_post/page?size=1")).andExpect(jsonPath("$.data.records", hasSize(1)));
        call(root, delete("/rbac/sys_post/" + id)).andExpect(jsonPath("$.data").value(true));
        // After the delete the same search must come back empty.
        call(root, get("/rbac/sys_post/list?searchKey=pm")).andExpect(jsonPath("$.data", hasSize(0)));
    }

    @Test
    void dictionaryDataIsListedByTypeInSortOrder() throws Exception {
        String root = token("root", "123456");
        call(root, post("/rbac/sys_dict"), "{\"dictName\":\"颜色\",\"dictType\":\"color\"}");
        call(root, get("/rbac/sys_dict/list?searchKey=color")).andExpect(jsonPath("$.data", hasSize(1)));
        // The entries are added in reverse of their sort order, so the list proves it sorts by
        // dictSort and not by insertion.
        call(root, post("/rbac/sys_dict/children"), "{\"dictType\":\"color\",\"dictLabel\":\"蓝\",\"dictSort\":2}");
        call(root, post("/rbac/sys_dict/children"), "{\"dictType\":\"color\",\"dictLabel\":\"红\",\"dictSort\":1}");
        String body = call(root, get("/rbac/sys_dict/childrens/color/list"))
                .andExpect(jsonPath("$.data[*].dictLabel").value(org.hamcrest.Matchers.contains("红", "蓝")))
                .andReturn().getResponse().getContentAsString();
        int id = JsonPath.read(body, "$.data[0].id");
        // With size 1 the page still reports both entries in total, and it starts with the lower
        // dictSort.
        call(root, get("/rbac/sys_dict/childrens/color/page?size=1")).andExpect(jsonPath("$.data.total").value(2))
                .andExpect(jsonPath("$.data.records[0].dictLabel").value("红"));
        call(root, put("/rbac/sys_dict/children"), "{\"id\":" + id + ",\"dictLabel\":\"赤\"}");
        call(root, get("/rbac/sys_dict/childrens/" + id)).andExpect(jsonPath("$.data.dictLabel").value("赤"));
        call(root, delete("/rbac/sys_dict/childrens/" + id));
        call(root, get("/rbac/sys_dict/childrens/color/list")).andExpect(jsonPath("$.data", hasSize(1)));
    }

    @Test
    void aNewTenantGetsItsRootDepartmentAndAdmin() throws Exception {
        String root = token("root", "123456");
        // Without a manager the tenant is refused with 90001, and the search at the end confirms
        // no tenant row was left behind.
        call(root, post("/rbac/tenant"), "{\"name\":\"无管理员\"}").andExpect(jsonPath("$.code").value(90001));
        call(root, post("/rbac/tenant"), "{\"name\":\"分公司\",\"manager\":{\"username\":\"fgs\",\"password\":\"fgs-pw\"}}")
                .andExpect(jsonPath("$.data").value(true));
        String body = call(root, get("/rbac/tenant/list?searchKey=分公司")).andExpect(jsonPath("$.data", hasSize(1)))
                .andReturn().getResponse().getContentAsString();
        int id = JsonPath.read(body, "$.data[0].id");
        call(root, get("/rbac/tenant/" + id)).andExpect(jsonPath("$.data.name").value("分公司"))
                .andExpect(jsonPath("$.data.manager.tenantId").value(id))
                .andExpect(jsonPath("$.data.manager.username").value("fgs"));
        // The new tenant's top department has parentId -1.
        call(root, get("/rbac/sys_dept/list?searchKey=分公司")).andExpect(jsonPath("$.data[0].parentId").value(-1));
        // The manager logs in with the password given at creation, not the seeded 123456, and
        // receives a preset display name.
        login("fgs", "123456").andExpect(jsonPath("$.code").value(40101));
        login("fgs", "fgs-pw").andExpect(jsonPath("$.data.name").value("管理员"));
        call(root, get("/rbac/tenant/list?searchKey=无管理员")).andExpect(jsonPath("$.data", hasSize(0)));
    }

    @Test
    void operateLogRecordsEachLoggedCallAndItsOutcome() throws Exception {
        String root = token("root", "123456");
        // The first call succeeds and the second throws, so both outcomes of LogAspect are
        // recorded.
        call(root, post("/rbac/sys_post"), "{\"code\":\"op\",\"name\":\"操作员\"}");
        call(root, delete("/rbac/sys_user/1"));
        // Logs are published as events, so awaitList waits until the INSERT record appears, with
        // operator 1 taken from root's login.
        awaitList(root, "/rbac/sys_operate_log/list?searchKey=/rbac/sys_post", "$.data[?(@.title=='添加数据')]")
                .andExpect(jsonPath("$.data[?(@.title=='添加数据')].moduleName").value("岗位管理"))
                .andExpect(jsonPath("$.data[?(@.title=='添加数据')].businessType").value("INSERT"))
                .andExpect(jsonPath("$.data[?(@.title=='添加数据')].requestMethod").value("POST"))
                .andExpect(jsonPath("$.data[?(@.title=='添加数据')].operatorId").value(1))
                .andExpect(jsonPath("$.data[?(@.title=='添加数据')].status").value("SUCCESS"));
        // The refused delete is logged as FAIL, with the exception's message as errorMsg.
        awaitList(root, "/rbac/sys_operate_log/list?searchKey=/rbac/sys_user/1", "$.data[?(@.status=='FAIL')]")
                .andExpect(jsonPath("$.data[?(@.status=='FAIL')].errorMsg").value("管理员不允许删除"));
    }

    @Test
    void logoutEndsTheTokenAndMarksItsOnlineRowOffLine() throws Exception {
        String root = token("root", "123456");
        call(root, post("/rbac/sys_user"), "{\"name\":\"离开\",\"username\":\"leaver\",\"password\":\"pw\",\"deptId\":1}");
        String leaver = token("leaver", "pw");
        String row = "$.data[?(@.id=='" + SaSecureUtil.sha256(leaver) + "')]";
        awaitList(root, "/rbac/online/list", row).andExpect(jsonPath(row + ".status").value("on_line"));
        // Logout answers HTTP 200 with an empty body, not the response envelope.
        mvc.perform(post("/rbac/auth/logout").header("Authorization", leaver))
                .andExpect(status().isOk()).andExpect(content().string(""));
        // The logged-out token is refused with HTTP 401, while root can still see the session
        // marked off_line.
        call(leaver, get("/rbac/online/list")).andExpect(status().isUnauthorized());
        call(root, get("/rbac/online/list")).andExpect(jsonPath(row + ".status").value("off_line"));
    }

    @Test
    void aSecondLoginReplacesTheFirstToken() throws Exception {
        String first = token("root", "123456");
        String row = "$.data[?(@.id=='" + SaSecureUtil.sha256(first) + "')]";
        awaitList(first, "/rbac/online/list", row).andExpect(jsonPath(row + ".status").value("on_line"));
        // The second login by the same user ends the first token, and the first session's row
        // turns off_line.
        String second = token("root", "123456");
        call(first, get("/rbac/online/list")).andExpect(jsonPath("$.code").value(401));
        call(second, get("/rbac/online/list")).andExpect(jsonPath(row + ".status").value("off_line"));
    }

    /**
     * Used to write a user-role link straight into its table.
     */
    @Autowired
    SysUserRoleMapper userRoleMapper;

    @Test
    void aRoleWithNoPermissionsGrantsNothing() throws Exception {
        String root = token("root", "123456");
        // The role is created with no permissions field.
        call(root, post("/rbac/sys_role"), "{\"name\":\"空角色\"}");
        call(root, post("/rbac/sys_user"), "{\"name\":\"空\",\"username\":\"empty\",\"password\":\"pw\",\"deptId\":1}");
        String role = call(root, get("/rbac/sys_role/list?searchKey=空角色")).andReturn().getResponse().getContentAsString();
        String user = call(root, get("/rbac/sys_user/list?searchKey=empty")).andReturn().getResponse().getContentAsString();
        SysUserRole link = new SysUserRole();
        link.setRoleId(((Number) JsonPath.read(role, "$.data[0].id")).longValue());
        link.setUserId(((Number) JsonPath.read(user, "$.data[0].id")).longValue());
        // Links the new user to the empty role directly through the mapper.
        userRoleMapper.insert(link);
        // Having a role without permissions still gives 40003.
        call(token("empty", "pw"), get("/rbac/sys_user/list")).andExpect(jsonPath("$.code").value(40003));
    }

    @Test
    void eachRequestLeavesNoCurrentUserOnItsThread() throws Exception {
        String root = token("root", "123456");
        // MockMvc handles the request on the test thread, so the check below shows the current
        // user is cleared when each request ends.
        call(root, get("/rbac/sys_user/list")).andExpect(jsonPath("$.code").value(200));
        assertNull(CurrentUserThreadLocalContext.getCurrentUser());
    }

    /**
     * Reads users together with their department, which the last test checks.
     */
    @Autowired
    com.cyvidex.lamp.rbac.mapper.UserWithDeptMapper userWithDeptMapper;

    @Autowired
    SysUserPostMapper userPostMapper;

    @Test
    void userPostLinksLiveInTheirOwnTable() {
        SysUserPost link = new SysUserPost();
        link.setUserId(1L);
        link.setPostId(7L);
        // selectOne expects at most one link for user 1, so this test relies on no other link for
        // that user existing in the database.
        userPostMapper.insert(link);
        assertEquals(7L, userPostMapper.selectOne(Wrappers.lambdaQuery(SysUserPost.class).eq(SysUserPost::getUserId, 1L)).getPostId());
    }

    @Test
    void oneToOneFillsTheRelatedEntityOfEachRow() {
        assertEquals("总部", userWithDeptMapper.selectById(1L).getDept().getName());
        // Passing null selects every user, and each row's attached department must have the same
        // id as its deptId.
        userWithDeptMapper.selectList(null).forEach(user -> assertEquals(user.getDeptId(), user.getDept().getId()));
    }
}
