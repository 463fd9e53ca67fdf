create table sys_tenant (
    id         bigint auto_increment primary key,
    tenant_id  bigint,
    name       varchar(100),
    updated_at timestamp default current_timestamp on update current_timestamp
);

create table sys_dept (
    id          bigint auto_increment primary key,
    tenant_id   bigint,
    parent_id   bigint,
    parent_name varchar(100),
    name        varchar(100),
    full_name   varchar(500),
    code        varchar(64),
    updated_at  timestamp default current_timestamp on update current_timestamp
);

create table sys_user (
    id         bigint auto_increment primary key,
    tenant_id  bigint,
    name       varchar(100),
    username   varchar(64),
    password   varchar(128),
    avatar     varchar(255),
    dept_id    bigint,
    dept_code  varchar(64),
    is_manager int default 0,
    updated_at timestamp default current_timestamp on update current_timestamp
);

create table sys_role (
    id          bigint auto_increment primary key,
    tenant_id   bigint,
    name        varchar(100),
    permissions varchar(2000),
    updated_at  timestamp default current_timestamp on update current_timestamp
);

create table sys_user_role (
    tenant_id  bigint,
    user_id    bigint,
    role_id    bigint,
    updated_at timestamp default current_timestamp on update current_timestamp
);

create table sys_user_post (
    tenant_id  bigint,
    user_id    bigint,
    post_id    bigint,
    updated_at timestamp default current_timestamp on update current_timestamp
);

create table sys_post (
    id         bigint auto_increment primary key,
    tenant_id  bigint,
    code       varchar(64),
    name       varchar(100),
    sort       int,
    updated_at timestamp default current_timestamp on update current_timestamp
);

create table sys_dict_type (
    id         bigint auto_increment primary key,
    tenant_id  bigint,
    dict_name  varchar(100),
    dict_type  varchar(100),
    updated_at timestamp default current_timestamp on update current_timestamp
);

create table sys_dict_data (
    id         bigint auto_increment primary key,
    tenant_id  bigint,
    dict_type  varchar(100),
    dict_label varchar(100),
    dict_value varchar(100),
    dict_sort  int,
    updated_at timestamp default current_timestamp on update current_timestamp
);

create table sys_login_log (
    id         bigint auto_increment primary key,
    tenant_id  bigint,
    login_id   bigint,
    login_name varchar(100),
    ip_addr    varchar(64),
    browser    varchar(64),
    login_time timestamp,
    msg        varchar(255),
    status     varchar(8),
    updated_at timestamp default current_timestamp on update current_timestamp
);

create table sys_user_online (
    id               varchar(64) primary key,
    tenant_id        bigint,
    login_id         bigint,
    dept_name        varchar(100),
    login_name       varchar(100),
    status           varchar(16),
    expire_time      bigint,
    browser          varchar(64),
    ip_addr          varchar(64),
    start_timestamp  timestamp,
    last_access_time timestamp,
    updated_at       timestamp default current_timestamp on update current_timestamp
);

create table sys_operate_log (
    id             bigint auto_increment primary key,
    tenant_id      bigint,
    module_name    varchar(100),
    title          varchar(100),
    business_type  varchar(16),
    method         varchar(255),
    request_method varchar(16),
    operate_url    varchar(255),
    operate_ip     varchar(64),
    operator_id    bigint,
    status         varchar(16),
    error_msg      varchar(2000),
    operate_time   timestamp,
    updated_at     timestamp default current_timestamp on update current_timestamp
);
