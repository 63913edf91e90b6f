CREATE TABLE IF NOT EXISTS project (
    project_id INTEGER PRIMARY KEY,
    project_name TEXT NOT NULL
);
CREATE TABLE IF NOT EXISTS idle_time (
    idle_id INTEGER PRIMARY KEY,
    application_name TEXT NOT NULL,
    start_time TEXT NOT NULL,
    end_time TEXT NOT NULL,
    total_time INTEGER NOT NULL,
    idle_date TEXT NOT NULL,
    project_id INTEGER REFERENCES project(project_id)
);
CREATE TABLE IF NOT EXISTS filter_rule (
    rule_id INTEGER PRIMARY KEY,
    application_name TEXT NOT NULL,
    application_path TEXT NOT NULL,
    title_name TEXT NOT NULL,
    is_browser INTEGER NOT NULL,
    keyword TEXT NOT NULL,
    user_id INTEGER
);
CREATE TABLE IF NOT EXISTS user_project_tag (
    tag_id INTEGER PRIMARY KEY,
    rule_id INTEGER NOT NULL REFERENCES filter_rule(rule_id),
    project_id INTEGER NOT NULL REFERENCES project(project_id),
    is_assign INTEGER NOT NULL DEFAULT 0
);
CREATE TABLE IF NOT EXISTS application_title (
    title_id INTEGER PRIMARY KEY,
    user_id INTEGER NOT NULL DEFAULT 0,
    title_name TEXT NOT NULL,
    url TEXT NOT NULL DEFAULT '',
    file_url TEXT NOT NULL DEFAULT '',
    application_name TEXT NOT NULL,
    consume_time INTEGER NOT NULL DEFAULT 0,
    idle_time INTEGER NOT NULL DEFAULT 0,
    start_time TEXT NOT NULL,
    end_time TEXT NOT NULL,
    title_date TEXT NOT NULL
);
