insert into sys_tenant (tenant_id, name) values (1, '默认租户');
insert into sys_dept (tenant_id, parent_id, name, full_name, code) values (1, -1, '总部', '总部', 'root');
insert into sys_role (tenant_id, name, permissions) values (1, '超级管理员', '/rbac/*');
-- 密码 123456 的 sha256
insert into sys_user (tenant_id, name, username, password, dept_id, dept_code, is_manager)
values (1, '超级管理员', 'root', '8d969eef6ecad3c29a3a629280e686cf0c3f5d5a86aff3ca12020c923adc6c92', 1, 'root', 1);
insert into sys_user_role (tenant_id, user_id, role_id) values (1, 1, 1);
