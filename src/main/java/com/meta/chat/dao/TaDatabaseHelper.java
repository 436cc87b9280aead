/*
 * Creates and seeds the app's local SQLite database file, and rebuilds it whenever its schema
 * version rises. One helper class extends the platform's SQLiteOpenHelper, which calls onCreate
 * the first time the file is opened and onUpgrade when the stored version is lower than the one
 * passed to the constructor. onCreate issues one create statement for each of twelve tables
 * holding chat, chat room, visit, meet, cache and bottle data, then fills two lookup tables,
 * m_enum and m_area, through insertSeedData. onUpgrade drops all twelve tables and reruns
 * onCreate, so every upgrade rebuilds the file rather than migrating it.
 */
package com.meta.chat.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds no fields of its own; all state lives in the database file the superclass manages. Callers
 * obtain a database through the inherited getReadableDatabase or getWritableDatabase, and the
 * first such call, not construction, is what triggers onCreate or onUpgrade.
 */
public class TaDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Only records the file name and target version. No file is opened here, so building the
     * helper cannot fail on schema errors; those surface on the first inherited get...Database
     * call.
     */
    public TaDatabaseHelper(Context context) {
        // A null cursor factory keeps the default cursors. Version 10 is compared with the version
        // stored in the file: a missing file runs onCreate, a stored 9 or lower runs onUpgrade,
        // and an equal value runs neither. Raising this number is the only way for existing
        // installs to pick up a changed onCreate, because onCreate never runs again on a file that
        // already has a version.
        super(context, "ta.db", null, 10);
    }

    /**
     * The superclass runs this inside one transaction and stamps the version only after it
     * returns. If any statement below throws, all tables and seed rows roll back, the version
     * stays 0, and the next open starts over. No statement uses if not exists, so running this
     * against a file that already holds these tables fails on the first create; onUpgrade avoids
     * that by dropping them first.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // m_relate has no primary key and no unique constraint, so the same username and account
        // pair can be stored more than once unless callers check before inserting. Declared
        // lengths such as varchar(20) are not enforced by SQLite; a longer string is stored whole.
        // Both key columns are NOT NULL, so an insert that leaves either out fails with a
        // constraint error.
        db.execSQL("create table m_relate" +
                "(username varchar(20) NOT NULL," +
                "account varchar(20) NOT NULL," +
                "shield varchar(10)," +
                "praise integer," +
                "attention integer," +
                "obtain_photo integer," +
                "sendmsg_count integer)");

        // lastmsg is NOT NULL, so a row cannot be written without a value for it. The declared
        // type long contains none of SQLite's type keywords, so time gets numeric affinity, and
        // Java long values written to it are stored as integers and read back exactly.
        db.execSQL("create table m_ta " +
                "(username varchar(20) NOT NULL," +
                "account varchar(20) NOT NULL," +
                "name varchar(20)," +
                "lastmsg varchar(1000) NOT NULL," +
                "unread integer," +
                "time long," +
                "age varchar(20)," +
                "height varchar(20)," +
                "area varchar(20)," +
                "hasqa integer)");

        // m_meet has an AUTOINCREMENT key: SQLite assigns id when an insert omits it, never reuses
        // a value even after deletes, and records the highest one in sqlite_sequence. meetid is a
        // separate plain integer with no uniqueness, so two rows may carry the same meetid.
        db.execSQL("create table m_meet (id integer PRIMARY KEY AUTOINCREMENT," +
                "account varchar(20) NOT NULL," +
                "meetid integer," +
                "flag integer," +
                "state integer," +
                "dateline varchar(30)," +
                "json varchar(1000))");

        // m_visit and m_visit_shake share the same first six columns, so reading code can use the
        // same column names for both; only m_visit_shake adds a text column. Neither table has a
        // key, so repeated inserts for the same username and account create separate rows.
        db.execSQL("create table m_visit (username varchar(20) NOT NULL," +
                "account varchar(20) NOT NULL," +
                "name varchar(20)," +
                "unread integer," +
                "time long," +
                "state integer)");

        // The extra column is spelled josn, and queries must use that exact name; asking this
        // table for json fails with no such column. m_cache uses the same spelling.
        db.execSQL("create table m_visit_shake (username varchar(20) NOT NULL," +
                "account varchar(20) NOT NULL," +
                "name varchar(20)," +
                "unread integer," +
                "time long," +
                "state integer, " +
                "josn text)");

        // key is neither unique nor NOT NULL, so a lookup by key may return several rows, or rows
        // whose key is null, unless writers delete or update the old entry first. time has the
        // same numeric affinity as the other long columns.
        db.execSQL("create table m_cache (key  varchar(1000)," +
                "account varchar(20) NOT NULL, josn text, time long)");

        // id is assigned by SQLite and grows with each insert, so ordering by id gives insertion
        // order even when two messages carry the same time value. msg is NOT NULL while tip may be
        // left null.
        db.execSQL("create table m_chat (id integer PRIMARY KEY AUTOINCREMENT," +
                "account varchar(20) NOT NULL," +
                "username varchar(20) NOT NULL," +
                "msg varchar(1000) NOT NULL," +
                "tip varchar(1000)," +
                "time long," +
                "flag integer," +
                "type integer," +
                "tag integer)");

        // Five columns are NOT NULL (account, username, msg, option and parts), so every insert
        // into m_chatroom must supply all five or it is rejected. chatroomid carries no
        // constraint, so rows from different rooms share the table and are told apart only by that
        // value.
        db.execSQL("create table m_chatroom (id integer PRIMARY KEY AUTOINCREMENT," +
                "account varchar(20) NOT NULL," +
                "chatroomid integer," +
                "username varchar(20) NOT NULL," +
                "name varchar(20)," +
                "msg varchar(1000) NOT NULL," +
                "tip varchar(1000)," +
                "option varchar(1000) NOT NULL," +
                "parts varchar(1000) NOT NULL," +
                "time long," +
                "flag integer," +
                "type integer," +
                "tag integer," +
                "top integer," +
                "sex integer)");

        // m_chatroom_msgs holds only a generated id and a NOT NULL msg, with no account column, so
        // its rows are not tied to an account the way the other tables' rows are.
        db.execSQL("create table m_chatroom_msgs (id integer PRIMARY KEY AUTOINCREMENT," +
                "msg varchar(500) NOT NULL)");

        // m_enum has no primary key, and id is not unique on its own: the type 7 and type 8 groups
        // both use ids 1, 2, 4 and upward. A lookup must filter on both type and id, otherwise an
        // id such as 4 matches 正直 and 其他 at once.
        db.execSQL("create table m_enum (id integer NOT NULL, name nvarchar(60) NULL,type integer NULL)");

        // m_area is a two-level tree kept in one table. parent is -1 for a top-level entry and
        // otherwise the id of its top-level entry. No constraint links parent to an existing id,
        // so only the seed data below keeps the tree consistent.
        db.execSQL("create table m_area (id integer NOT NULL, name nvarchar(60) NULL,parent integer NULL)");

        // m_bottle has the same columns as m_chat plus name, with the same AUTOINCREMENT rule for
        // id.
        db.execSQL("create table m_bottle (id integer PRIMARY KEY AUTOINCREMENT," +
                "account varchar(20) NOT NULL," +
                "username varchar(20) NOT NULL," +
                "name varchar(20)," +
                "msg varchar(1000) NOT NULL," +
                "tip varchar(1000)," +
                "time long," +
                "flag integer," +
                "type integer," +
                "tag integer)");

        // Seeding must come after m_enum and m_area exist, which is why it runs last. Because it
        // shares the onCreate transaction, a failed insert leaves no half-filled tables behind.
        insertSeedData(db);
    }

    /**
     * Runs for any rise in version, from any older value, and ignores oldVersion and newVersion,
     * so every upgrade is a full rebuild. All rows the app has written, including chat and cache
     * data, are lost; only the seed data comes back.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // if exists lets each drop succeed when a table is absent, for example in a file whose
        // older schema lacked it. No table references another, so the order of the drops does not
        // matter.
        db.execSQL("drop table if exists m_relate");
        db.execSQL("drop table if exists m_chat");
        db.execSQL("drop table if exists m_chatroom");
        db.execSQL("drop table if exists m_ta");
        db.execSQL("drop table if exists m_meet");
        db.execSQL("drop table if exists m_cache");
        // Dropping m_enum and m_area along with the rest means seed rows are always inserted fresh
        // rather than merged. Changed seed values therefore reach existing installs only through a
        // version bump.
        db.execSQL("drop table if exists m_enum");
        db.execSQL("drop table if exists m_area");
        db.execSQL("drop table if exists m_visit");
        db.execSQL("drop table if exists m_visit_shake");
        db.execSQL("drop table if exists m_chatroom_msgs");
        db.execSQL("drop table if exists m_bottle");
        // Recreating through onCreate keeps a single definition of the schema and seed data. It
        // must come after all twelve drops, because its plain create statements reject a table
        // that already exists.
        onCreate(db);
    }

    /**
     * Fills m_enum with ten groups, distinguished by type 0 to 9, and fills m_area with the
     * province and city tree. In the type 7 and type 8 groups each id is a distinct power of two,
     * up to 131072 and 524288, so any sum of ids from one group splits back into its members in
     * only one way: 1 + 8 + 512 = 521 can only mean 感性, 好强 and 体贴. In the other groups ids are not
     * in display order; the type 2 group inserts 390 first, then 386 to 389.
     */
    private void insertSeedData(SQLiteDatabase db) {

        /** 男 */
        db.execSQL("insert into m_enum (id,name,type) values (384,'男',0)");
        /** 女 */
        db.execSQL("insert into m_enum (id,name,type) values (385,'女',0)");

        /** A型 */
        db.execSQL("insert into m_enum (id,name,type) values (477,'A',1)");
        /** B型 */
        db.execSQL("insert into m_enum (id,name,type) values (478,'B',1)");
        /** AB型 */
        db.execSQL("insert into m_enum (id,name,type) values (479,'AB',1)");
        /** O型 */
        db.execSQL("insert into m_enum (id,name,type) values (480,'O',1)");


        /** 初中及以下 */
        db.execSQL("insert into m_enum (id,name,type) values (390,'初中及以下',2)");
        /** 高中及中专 */
        db.execSQL("insert into m_enum (id,name,type) values (386,'高中及中专',2)");
        /** 大专 */
        db.execSQL("insert into m_enum (id,name,type) values (387,'大专',2)");
        /** 本科 */
        db.execSQL("insert into m_enum (id,name,type) values (388,'本科',2)");
        /** 硕士及以上 */
        db.execSQL("insert into m_enum (id,name,type) values (389,'硕士及以上',2)");


        /** 低于1500 */
        db.execSQL("insert into m_enum (id,name,type) values (391,'低于1500',3)");
        /** 1500-2000 */
        db.execSQL("insert into m_enum (id,name,type) values (392,'1500-2000',3)");
        /** 2000-5000 */
        db.execSQL("insert into m_enum (id,name,type) values (393,'2000-5000',3)");
        /** 5000-8000 */
        db.execSQL("insert into m_enum (id,name,type) values (394,'5000-8000',3)");
        /** 8000以上 */
        db.execSQL("insert into m_enum (id,name,type) values (395,'8000以上',3)");


        /** 笑容 */
        db.execSQL("insert into m_enum (id,name,type) values (396, '笑容',4)");
        /** 眉毛 */
        db.execSQL("insert into m_enum (id,name,type) values (397, '眉毛',4)");
        /** 眼睛 */
        db.execSQL("insert into m_enum (id,name,type) values (398, '眼睛',4)");
        /** 头发 */
        db.execSQL("insert into m_enum (id,name,type) values (399, '头发',4)");
        /** 鼻梁 */
        db.execSQL("insert into m_enum (id,name,type) values (400, '鼻梁',4)");
        /** 嘴唇 */
        db.execSQL("insert into m_enum (id,name,type) values (401, '嘴唇',4)");
        /** 牙齿 */
        db.execSQL("insert into m_enum (id,name,type) values (402, '牙齿',4)");
        /** 颈部 */
        db.execSQL("insert into m_enum (id,name,type) values (403, '颈部',4)");
        /** 耳朵 */
        db.execSQL("insert into m_enum (id,name,type) values (404, '耳朵',4)");
        /** 手 */
        db.execSQL("insert into m_enum (id,name,type) values (405, '手',4)");
        /** 胳膊 */
        db.execSQL("insert into m_enum (id,name,type) values (406, '胳膊',4)");
        /** 胸部 */
        db.execSQL("insert into m_enum (id,name,type) values (407, '胸部',4)");
        /** 脚 */
        db.execSQL("insert into m_enum (id,name,type) values (408, '脚',4)");
        /** 腿 */
        db.execSQL("insert into m_enum (id,name,type) values (409, '腿',4)");
        /** 臀部 */
        db.execSQL("insert into m_enum (id,name,type) values (410, '臀部',4)");


        /** 未婚 */
        db.execSQL("insert into m_enum (id,name,type) values (413, '未婚',5)");
        /** 离异 */
        db.execSQL("insert into m_enum (id,name,type) values (411, '离异',5)");
        /** 丧偶 */
        db.execSQL("insert into m_enum (id,name,type) values (412, '丧偶',5)");


        /** 在校学生 */
        db.execSQL("insert into m_enum (id,name,type) values (466, '在校学生',6)");
        /** 军人 */
        db.execSQL("insert into m_enum (id,name,type) values (467, '军人',6)");
        /** 私营业主 */
        db.execSQL("insert into m_enum (id,name,type) values (468, '私营业主',6)");
        /** 企业职工 */
        db.execSQL("insert into m_enum (id,name,type) values (469, '企业职工',6)");
        /** 农业劳动者 */
        db.execSQL("insert into m_enum (id,name,type) values (470, '农业劳动者',6)");
        /** 政府机关/事业单位工作者 */
        db.execSQL("insert into m_enum (id,name,type) values (471, '政府机关/事业单位工作者',6)");
        /** 其他 */
        db.execSQL("insert into m_enum (id,name,type) values (472, '其他',6)");


        /** 感性 */
        db.execSQL("insert into m_enum (id,name,type) values (1, '感性',7)");
        /** 幽默 */
        db.execSQL("insert into m_enum (id,name,type) values (2, '幽默',7)");
        /** 正直 */
        db.execSQL("insert into m_enum (id,name,type) values (4, '正直',7)");
        /** 好强 */
        db.execSQL("insert into m_enum (id,name,type) values (8, '好强',7)");
        /** 憨厚 */
        db.execSQL("insert into m_enum (id,name,type) values (16, '憨厚',7)");
        /** 自我 */
        db.execSQL("insert into m_enum (id,name,type) values (32, '自我',7)");
        /** 稳重 */
        db.execSQL("insert into m_enum (id,name,type) values (64, '稳重',7)");
        /** 孝顺 */
        db.execSQL("insert into m_enum (id,name,type) values (128, '孝顺',7)");
        /** 勇敢 */
        db.execSQL("insert into m_enum (id,name,type) values (256, '勇敢',7)");
        /** 体贴 */
        db.execSQL("insert into m_enum (id,name,type) values (512, '体贴',7)");
        /** 冷静 */
        db.execSQL("insert into m_enum (id,name,type) values (1024, '冷静',7)");
        /** 义气 */
        db.execSQL("insert into m_enum (id,name,type) values (2048, '义气',7)");
        /** 温柔 */
        db.execSQL("insert into m_enum (id,name,type) values (4096, '温柔',7)");
        /** 好动 */
        db.execSQL("insert into m_enum (id,name,type) values (8192, '好动',7)");
        /** 随和 */
        db.execSQL("insert into m_enum (id,name,type) values (16384, '随和',7)");
        /** 宅 */
        db.execSQL("insert into m_enum (id,name,type) values (32768, '宅',7)");
        /** 闷骚 */
        db.execSQL("insert into m_enum (id,name,type) values (65536, '闷骚',7)");
        /** 有责任心 */
        db.execSQL("insert into m_enum (id,name,type) values (131072, '有责任心',7)");


        /** 研究汽车 */
        db.execSQL("insert into m_enum (id,name,type) values (1, '研究汽车',8)");
        /** 跳舞 */
        db.execSQL("insert into m_enum (id,name,type) values (2, '跳舞',8)");
        /** 其他 */
        db.execSQL("insert into m_enum (id,name,type) values (4, '其他',8)");
        /** 看电影 */
        db.execSQL("insert into m_enum (id,name,type) values (8, '看电影',8)");
        /** 摄影 */
        db.execSQL("insert into m_enum (id,name,type) values (16, '摄影',8)");
        /** 做手工艺 */
        db.execSQL("insert into m_enum (id,name,type) values (32, '做手工艺',8)");
        /** 绘画 */
        db.execSQL("insert into m_enum (id,name,type) values (64, '绘画',8)");
        /** 看展览 */
        db.execSQL("insert into m_enum (id,name,type) values (128, '看展览',8)");
        /** 读书 */
        db.execSQL("insert into m_enum (id,name,type) values (256, '读书',8)");
        /** 玩电子游戏 */
        db.execSQL("insert into m_enum (id,name,type) values (512, '玩电子游戏',8)");
        /** 上网 */
        db.execSQL("insert into m_enum (id,name,type) values (1024, '上网',8)");
        /** 听音乐 */
        db.execSQL("insert into m_enum (id,name,type) values (2048, '听音乐',8)");
        /** 做园艺 */
        db.execSQL("insert into m_enum (id,name,type) values (4096, '做园艺',8)");
        /** 旅游 */
        db.execSQL("insert into m_enum (id,name,type) values (8192, '旅游',8)");
        /** 购物 */
        db.execSQL("insert into m_enum (id,name,type) values (16384, '购物',8)");
        /** 做运动 */
        db.execSQL("insert into m_enum (id,name,type) values (32768, '做运动',8)");
        /** 研究计算机 */
        db.execSQL("insert into m_enum (id,name,type) values (65536, '研究计算机',8)");
        /** 养小动物 */
        db.execSQL("insert into m_enum (id,name,type) values (131072, '养小动物',8)");
        /** 写作 */
        db.execSQL("insert into m_enum (id,name,type) values (262144, '写作',8)");
        /** 烹饪 */
        db.execSQL("insert into m_enum (id,name,type) values (524288, '烹饪',8)");


        /** 能 */
        db.execSQL("insert into m_enum (id,name,type) values (473, '能',9)");
        /** 不能 */
        db.execSQL("insert into m_enum (id,name,type) values (474, '不能',9)");
        /** 看情况 */
        db.execSQL("insert into m_enum (id,name,type) values (475, '看情况',9)");


        // insert province
        db.execSQL("insert into m_area (id,name,parent) values (39, '北京',-1)");
        // Top-level ids are neither contiguous nor inserted in id order. 上海 takes 111, which falls
        // inside the city range, so city ids run 41 to 110 and resume at 112. The parent column,
        // not the id's size, is what distinguishes the two levels.
        db.execSQL("insert into m_area (id,name,parent) values (111, '上海',-1)");
        // 北京 (39), 上海 (111), 天津 (40) and 重庆 (272) get no child rows anywhere below. A query for
        // rows whose parent is one of these ids returns an empty result, and a caller listing
        // children of a chosen top-level entry has to handle that case.
        db.execSQL("insert into m_area (id,name,parent) values (40, '天津',-1)");
        // 重庆 takes 272, between the last 海南 city (271) and the first 四川 city (273), making it the
        // second top-level id inside the city range.
        db.execSQL("insert into m_area (id,name,parent) values (272, '重庆',-1)");
        // 河北 is 7, and the first city block uses parent 7; each later block points at its own
        // top-level id in the same way.
        db.execSQL("insert into m_area (id,name,parent) values (7, '河北',-1)");
        db.execSQL("insert into m_area (id,name,parent) values (8, '山西',-1)");
        db.execSQL("insert into m_area (id,name,parent) values (9, '内蒙古',-1)");
        db.execSQL("insert into m_area (id,name,parent) values (10, '辽宁',-1)");
        db.execSQL("insert into m_area (id,name,parent) values (11, '吉林',-1)");
        db.execSQL("insert into m_area (id,name,parent) values (12, '黑龙江',-1)");
        db.execSQL("insert into m_area (id,name,parent) values (14, '江苏',-1)");
        db.execSQL("insert into m_area (id,name,parent) values (15, '浙江',-1)");
        db.execSQL("insert into m_area (id,name,parent) values (16, '安徽',-1)");
        db.execSQL("insert into m_area (id,name,parent) values (17, '福建',-1)");
        db.execSQL("insert into m_area (id,name,parent) values (18, '江西',-1)");
        db.execSQL("insert into m_area (id,name,parent) values (19, '山东',-1)");
        db.execSQL("insert into m_area (id,name,parent) values (20, '河南',-1)");
        db.execSQL("insert into m_area (id,name,parent) values (21, '湖北',-1)");
        db.execSQL("insert into m_area (id,name,parent) values (22, '湖南',-1)");
        db.execSQL("insert into m_area (id,name,parent) values (23, '广东',-1)");
        // Names are stored exactly as written here, so any lookup by name must match these strings
        // character for character.
        db.execSQL("insert into m_area (id,name,parent) values (24, '广西壮族',-1)");
        db.execSQL("insert into m_area (id,name,parent) values (25, '海南',-1)");
        db.execSQL("insert into m_area (id,name,parent) values (27, '四川',-1)");
        db.execSQL("insert into m_area (id,name,parent) values (28, '贵州',-1)");
        db.execSQL("insert into m_area (id,name,parent) values (29, '云南',-1)");
        db.execSQL("insert into m_area (id,name,parent) values (30, '西藏',-1)");
        db.execSQL("insert into m_area (id,name,parent) values (31, '陕西',-1)");
        db.execSQL("insert into m_area (id,name,parent) values (32, '甘肃',-1)");
        db.execSQL("insert into m_area (id,name,parent) values (33, '青海',-1)");
        db.execSQL("insert into m_area (id,name,parent) values (34, '宁夏回族',-1)");
        db.execSQL("insert into m_area (id,name,parent) values (35, '新疆维吾尔',-1)");
        // 香港特别行政区 (36) and 澳门特别行政区 (37) each get exactly one child row carrying the same name, 381
        // and 382, so asking for children of 36 or 37 returns one row rather than none.
        db.execSQL("insert into m_area (id,name,parent) values (36, '香港特别行政区',-1)");
        db.execSQL("insert into m_area (id,name,parent) values (37, '澳门特别行政区',-1)");


        // insert city
        db.execSQL("insert into m_area (id,name,parent) values (41, '石家庄',7)");
        // City rows come in one block per top-level entry, with consecutive ids. 唐山 is 42 under
        // parent 7, so walking up from 42 reaches 河北 in one step; no city has children of its own,
        // so the tree is never deeper than two levels.
        db.execSQL("insert into m_area (id,name,parent) values (42, '唐山',7)");
        db.execSQL("insert into m_area (id,name,parent) values (43, '秦皇岛',7)");
        db.execSQL("insert into m_area (id,name,parent) values (44, '邯郸',7)");
        db.execSQL("insert into m_area (id,name,parent) values (45, '邢台',7)");
        db.execSQL("insert into m_area (id,name,parent) values (46, '保定',7)");
        db.execSQL("insert into m_area (id,name,parent) values (47, '张家口',7)");
        db.execSQL("insert into m_area (id,name,parent) values (48, '承德',7)");
        db.execSQL("insert into m_area (id,name,parent) values (49, '沧州',7)");
        db.execSQL("insert into m_area (id,name,parent) values (50, '廊坊',7)");
        db.execSQL("insert into m_area (id,name,parent) values (51, '衡水',7)");

        // Each block's ids continue from where the previous block stopped: 河北 ends at 51 and 山西's
        // cities start at 52. A new entry needs an id above 383 to avoid a clash, because m_area
        // does not enforce uniqueness itself.
        db.execSQL("insert into m_area (id,name,parent) values (52, '太原',8)");
        db.execSQL("insert into m_area (id,name,parent) values (53, '大同',8)");
        db.execSQL("insert into m_area (id,name,parent) values (54, '阳泉',8)");
        db.execSQL("insert into m_area (id,name,parent) values (55, '长治',8)");
        db.execSQL("insert into m_area (id,name,parent) values (56, '晋城',8)");
        db.execSQL("insert into m_area (id,name,parent) values (57, '朔州',8)");
        db.execSQL("insert into m_area (id,name,parent) values (58, '晋中',8)");
        db.execSQL("insert into m_area (id,name,parent) values (59, '运城',8)");
        db.execSQL("insert into m_area (id,name,parent) values (60, '忻州',8)");
        db.execSQL("insert into m_area (id,name,parent) values (61, '临汾',8)");
        db.execSQL("insert into m_area (id,name,parent) values (62, '吕梁',8)");

        db.execSQL("insert into m_area (id,name,parent) values (63, '呼和浩特',9)");
        db.execSQL("insert into m_area (id,name,parent) values (64, '包头',9)");
        db.execSQL("insert into m_area (id,name,parent) values (65, '乌海',9)");
        db.execSQL("insert into m_area (id,name,parent) values (66, '赤峰',9)");
        db.execSQL("insert into m_area (id,name,parent) values (67, '通辽',9)");
        db.execSQL("insert into m_area (id,name,parent) values (68, '鄂尔多斯',9)");
        db.execSQL("insert into m_area (id,name,parent) values (69, '呼伦贝尔',9)");
        db.execSQL("insert into m_area (id,name,parent) values (70, '巴彦淖尔',9)");
        db.execSQL("insert into m_area (id,name,parent) values (71, '乌兰察布',9)");
        db.execSQL("insert into m_area (id,name,parent) values (72, '兴安盟',9)");
        db.execSQL("insert into m_area (id,name,parent) values (73, '锡林郭勒盟',9)");
        db.execSQL("insert into m_area (id,name,parent) values (74, '阿拉善盟',9)");

        db.execSQL("insert into m_area (id,name,parent) values (75, '沈阳',10)");
        db.execSQL("insert into m_area (id,name,parent) values (76, '大连',10)");
        db.execSQL("insert into m_area (id,name,parent) values (77, '鞍山',10)");
        db.execSQL("insert into m_area (id,name,parent) values (78, '抚顺',10)");
        db.execSQL("insert into m_area (id,name,parent) values (79, '本溪',10)");
        db.execSQL("insert into m_area (id,name,parent) values (80, '丹东',10)");
        db.execSQL("insert into m_area (id,name,parent) values (81, '锦州',10)");
        db.execSQL("insert into m_area (id,name,parent) values (82, '营口',10)");
        db.execSQL("insert into m_area (id,name,parent) values (83, '阜新',10)");
        db.execSQL("insert into m_area (id,name,parent) values (84, '辽阳',10)");
        db.execSQL("insert into m_area (id,name,parent) values (85, '盘锦',10)");
        db.execSQL("insert into m_area (id,name,parent) values (86, '铁岭',10)");
        db.execSQL("insert into m_area (id,name,parent) values (87, '朝阳',10)");
        db.execSQL("insert into m_area (id,name,parent) values (88, '葫芦岛',10)");

        db.execSQL("insert into m_area (id,name,parent) values (89, '长春',11)");
        db.execSQL("insert into m_area (id,name,parent) values (90, '吉林',11)");
        db.execSQL("insert into m_area (id,name,parent) values (91, '四平',11)");
        db.execSQL("insert into m_area (id,name,parent) values (92, '辽源',11)");
        db.execSQL("insert into m_area (id,name,parent) values (93, '通化',11)");
        db.execSQL("insert into m_area (id,name,parent) values (94, '白山',11)");
        db.execSQL("insert into m_area (id,name,parent) values (95, '松原',11)");
        db.execSQL("insert into m_area (id,name,parent) values (96, '白城',11)");
        db.execSQL("insert into m_area (id,name,parent) values (97, '延边朝鲜族自治州',11)");
 
        db.execSQL("insert into m_area (id,name,parent) values (98, '哈尔滨',12)");
        db.execSQL("insert into m_area (id,name,parent) values (99, '齐齐哈尔',12)");
        db.execSQL("insert into m_area (id,name,parent) values (100, '鸡西',12)");
        db.execSQL("insert into m_area (id,name,parent) values (101, '鹤岗',12)");
        db.execSQL("insert into m_area (id,name,parent) values (102, '双鸭山',12)");
        db.execSQL("insert into m_area (id,name,parent) values (103, '大庆',12)");
        db.execSQL("insert into m_area (id,name,parent) values (104, '伊春',12)");
        db.execSQL("insert into m_area (id,name,parent) values (105, '佳木斯',12)");
        db.execSQL("insert into m_area (id,name,parent) values (106, '七台河',12)");
        db.execSQL("insert into m_area (id,name,parent) values (107, '牡丹江',12)");
        db.execSQL("insert into m_area (id,name,parent) values (108, '黑河',12)");
        db.execSQL("insert into m_area (id,name,parent) values (109, '绥化',12)");
        db.execSQL("insert into m_area (id,name,parent) values (110, '大兴安岭地区',12)");
 
        // 江苏's cities start at 112, right after 上海's 111, which is why this block does not begin
        // at 111.
        db.execSQL("insert into m_area (id,name,parent) values (112, '南京',14)");
        db.execSQL("insert into m_area (id,name,parent) values (113, '无锡',14)");
        db.execSQL("insert into m_area (id,name,parent) values (114, '徐州',14)");
        db.execSQL("insert into m_area (id,name,parent) values (115, '常州',14)");
        db.execSQL("insert into m_area (id,name,parent) values (116, '苏州',14)");
        db.execSQL("insert into m_area (id,name,parent) values (117, '南通',14)");
        db.execSQL("insert into m_area (id,name,parent) values (118, '连云港',14)");
        db.execSQL("insert into m_area (id,name,parent) values (119, '淮安',14)");
        db.execSQL("insert into m_area (id,name,parent) values (120, '盐城',14)");
        db.execSQL("insert into m_area (id,name,parent) values (121, '扬州',14)");
        db.execSQL("insert into m_area (id,name,parent) values (122, '镇江',14)");
        db.execSQL("insert into m_area (id,name,parent) values (123, '泰州',14)");
        db.execSQL("insert into m_area (id,name,parent) values (124, '宿迁',14)");
 
        db.execSQL("insert into m_area (id,name,parent) values (125, '杭州',15)");
        db.execSQL("insert into m_area (id,name,parent) values (126, '宁波',15)");
        db.execSQL("insert into m_area (id,name,parent) values (127, '温州',15)");
        db.execSQL("insert into m_area (id,name,parent) values (128, '嘉兴',15)");
        db.execSQL("insert into m_area (id,name,parent) values (129, '湖州',15)");
        db.execSQL("insert into m_area (id,name,parent) values (130, '绍兴',15)");
        db.execSQL("insert into m_area (id,name,parent) values (131, '金华',15)");
        db.execSQL("insert into m_area (id,name,parent) values (132, '衢州',15)");
        db.execSQL("insert into m_area (id,name,parent) values (133, '舟山',15)");
        db.execSQL("insert into m_area (id,name,parent) values (134, '台州',15)");
        db.execSQL("insert into m_area (id,name,parent) values (135, '丽水',15)");
 
        db.execSQL("insert into m_area (id,name,parent) values (136, '合肥',16)");
        db.execSQL("insert into m_area (id,name,parent) values (137, '芜湖',16)");
        db.execSQL("insert into m_area (id,name,parent) values (138, '蚌埠',16)");
        db.execSQL("insert into m_area (id,name,parent) values (139, '淮南',16)");
        db.execSQL("insert into m_area (id,name,parent) values (140, '马鞍山',16)");
        db.execSQL("insert into m_area (id,name,parent) values (141, '淮北',16)");
        db.execSQL("insert into m_area (id,name,parent) values (142, '铜陵',16)");
        db.execSQL("insert into m_area (id,name,parent) values (143, '安庆',16)");
        db.execSQL("insert into m_area (id,name,parent) values (144, '黄山',16)");
        db.execSQL("insert into m_area (id,name,parent) values (145, '滁州',16)");
        db.execSQL("insert into m_area (id,name,parent) values (146, '阜阳',16)");
        db.execSQL("insert into m_area (id,name,parent) values (147, '宿州',16)");
        db.execSQL("insert into m_area (id,name,parent) values (148, '巢湖',16)");
        db.execSQL("insert into m_area (id,name,parent) values (149, '六安',16)");
        db.execSQL("insert into m_area (id,name,parent) values (150, '亳州',16)");
        db.execSQL("insert into m_area (id,name,parent) values (151, '池州',16)");
        db.execSQL("insert into m_area (id,name,parent) values (152, '宣城',16)");
 
        db.execSQL("insert into m_area (id,name,parent) values (153, '福州',17)");
        db.execSQL("insert into m_area (id,name,parent) values (154, '厦门',17)");
        db.execSQL("insert into m_area (id,name,parent) values (155, '莆田',17)");
        db.execSQL("insert into m_area (id,name,parent) values (156, '三明',17)");
        db.execSQL("insert into m_area (id,name,parent) values (157, '泉州',17)");
        db.execSQL("insert into m_area (id,name,parent) values (158, '漳州',17)");
        db.execSQL("insert into m_area (id,name,parent) values (159, '南平',17)");
        db.execSQL("insert into m_area (id,name,parent) values (160, '龙岩',17)");
        db.execSQL("insert into m_area (id,name,parent) values (161, '宁德',17)");
 
        db.execSQL("insert into m_area (id,name,parent) values (162, '南昌',18)");
        db.execSQL("insert into m_area (id,name,parent) values (163, '景德镇',18)");
        db.execSQL("insert into m_area (id,name,parent) values (164, '萍乡',18)");
        db.execSQL("insert into m_area (id,name,parent) values (165, '九江',18)");
        db.execSQL("insert into m_area (id,name,parent) values (166, '新余',18)");
        db.execSQL("insert into m_area (id,name,parent) values (167, '鹰潭',18)");
        db.execSQL("insert into m_area (id,name,parent) values (168, '赣州',18)");
        db.execSQL("insert into m_area (id,name,parent) values (169, '吉安',18)");
        db.execSQL("insert into m_area (id,name,parent) values (170, '宜春',18)");
        db.execSQL("insert into m_area (id,name,parent) values (171, '抚州',18)");
        db.execSQL("insert into m_area (id,name,parent) values (172, '上饶',18)");
 
        db.execSQL("insert into m_area (id,name,parent) values (173, '济南',19)");
        db.execSQL("insert into m_area (id,name,parent) values (174, '青岛',19)");
        db.execSQL("insert into m_area (id,name,parent) values (175, '淄博',19)");
        db.execSQL("insert into m_area (id,name,parent) values (176, '枣庄',19)");
        db.execSQL("insert into m_area (id,name,parent) values (177, '东营',19)");
        db.execSQL("insert into m_area (id,name,parent) values (178, '烟台',19)");
        db.execSQL("insert into m_area (id,name,parent) values (179, '潍坊',19)");
        db.execSQL("insert into m_area (id,name,parent) values (180, '济宁',19)");
        db.execSQL("insert into m_area (id,name,parent) values (181, '泰安',19)");
        db.execSQL("insert into m_area (id,name,parent) values (182, '威海',19)");
        db.execSQL("insert into m_area (id,name,parent) values (183, '日照',19)");
        db.execSQL("insert into m_area (id,name,parent) values (184, '莱芜',19)");
        db.execSQL("insert into m_area (id,name,parent) values (185, '临沂',19)");
        db.execSQL("insert into m_area (id,name,parent) values (186, '德州',19)");
        db.execSQL("insert into m_area (id,name,parent) values (187, '聊城',19)");
        db.execSQL("insert into m_area (id,name,parent) values (188, '滨州',19)");
        db.execSQL("insert into m_area (id,name,parent) values (189, '菏泽',19)");
 
        db.execSQL("insert into m_area (id,name,parent) values (190, '郑州',20)");
        db.execSQL("insert into m_area (id,name,parent) values (191, '开封',20)");
        db.execSQL("insert into m_area (id,name,parent) values (192, '洛阳',20)");
        db.execSQL("insert into m_area (id,name,parent) values (193, '平顶山',20)");
        db.execSQL("insert into m_area (id,name,parent) values (194, '安阳',20)");
        db.execSQL("insert into m_area (id,name,parent) values (195, '鹤壁',20)");
        db.execSQL("insert into m_area (id,name,parent) values (196, '新乡',20)");
        db.execSQL("insert into m_area (id,name,parent) values (197, '焦作',20)");
        db.execSQL("insert into m_area (id,name,parent) values (198, '濮阳',20)");
        db.execSQL("insert into m_area (id,name,parent) values (199, '许昌',20)");
        db.execSQL("insert into m_area (id,name,parent) values (200, '漯河',20)");
        db.execSQL("insert into m_area (id,name,parent) values (201, '三门峡',20)");
        db.execSQL("insert into m_area (id,name,parent) values (202, '南阳',20)");
        db.execSQL("insert into m_area (id,name,parent) values (203, '商丘',20)");
        db.execSQL("insert into m_area (id,name,parent) values (204, '信阳',20)");
        db.execSQL("insert into m_area (id,name,parent) values (205, '周口',20)");
        db.execSQL("insert into m_area (id,name,parent) values (206, '驻马店',20)");
 
        db.execSQL("insert into m_area (id,name,parent) values (207, '武汉',21)");
        db.execSQL("insert into m_area (id,name,parent) values (208, '黄石',21)");
        db.execSQL("insert into m_area (id,name,parent) values (209, '十堰',21)");
        db.execSQL("insert into m_area (id,name,parent) values (210, '宜昌',21)");
        db.execSQL("insert into m_area (id,name,parent) values (211, '襄樊',21)");
        db.execSQL("insert into m_area (id,name,parent) values (212, '鄂州',21)");
        db.execSQL("insert into m_area (id,name,parent) values (213, '荆门',21)");
        db.execSQL("insert into m_area (id,name,parent) values (214, '孝感',21)");
        db.execSQL("insert into m_area (id,name,parent) values (215, '荆州',21)");
        db.execSQL("insert into m_area (id,name,parent) values (216, '黄冈',21)");
        db.execSQL("insert into m_area (id,name,parent) values (217, '咸宁',21)");
        db.execSQL("insert into m_area (id,name,parent) values (218, '随州',21)");
        db.execSQL("insert into m_area (id,name,parent) values (219, '恩施土家族苗族自治州',21)");
        db.execSQL("insert into m_area (id,name,parent) values (220, '神农架',21)");
 
        db.execSQL("insert into m_area (id,name,parent) values (221, '长沙',22)");
        db.execSQL("insert into m_area (id,name,parent) values (222, '株洲',22)");
        db.execSQL("insert into m_area (id,name,parent) values (223, '湘潭',22)");
        db.execSQL("insert into m_area (id,name,parent) values (224, '衡阳',22)");
        db.execSQL("insert into m_area (id,name,parent) values (225, '邵阳',22)");
        db.execSQL("insert into m_area (id,name,parent) values (226, '岳阳',22)");
        db.execSQL("insert into m_area (id,name,parent) values (227, '常德',22)");
        db.execSQL("insert into m_area (id,name,parent) values (228, '张家界',22)");
        db.execSQL("insert into m_area (id,name,parent) values (229, '益阳',22)");
        db.execSQL("insert into m_area (id,name,parent) values (230, '郴州',22)");
        db.execSQL("insert into m_area (id,name,parent) values (231, '永州',22)");
        db.execSQL("insert into m_area (id,name,parent) values (232, '怀化',22)");
        db.execSQL("insert into m_area (id,name,parent) values (233, '娄底',22)");
        db.execSQL("insert into m_area (id,name,parent) values (234, '湘西土家族苗族自治州',22)");
 
        db.execSQL("insert into m_area (id,name,parent) values (235, '广州',23)");
        db.execSQL("insert into m_area (id,name,parent) values (236, '韶关',23)");
        db.execSQL("insert into m_area (id,name,parent) values (237, '深圳',23)");
        db.execSQL("insert into m_area (id,name,parent) values (238, '珠海',23)");
        db.execSQL("insert into m_area (id,name,parent) values (239, '汕头',23)");
        db.execSQL("insert into m_area (id,name,parent) values (240, '佛山',23)");
        db.execSQL("insert into m_area (id,name,parent) values (241, '江门',23)");
        db.execSQL("insert into m_area (id,name,parent) values (242, '湛江',23)");
        db.execSQL("insert into m_area (id,name,parent) values (243, '茂名',23)");
        db.execSQL("insert into m_area (id,name,parent) values (244, '肇庆',23)");
        db.execSQL("insert into m_area (id,name,parent) values (245, '惠州',23)");
        db.execSQL("insert into m_area (id,name,parent) values (246, '梅州',23)");
        db.execSQL("insert into m_area (id,name,parent) values (247, '汕尾',23)");
        db.execSQL("insert into m_area (id,name,parent) values (248, '河源',23)");
        db.execSQL("insert into m_area (id,name,parent) values (249, '阳江',23)");
        db.execSQL("insert into m_area (id,name,parent) values (250, '清远',23)");
        db.execSQL("insert into m_area (id,name,parent) values (251, '东莞',23)");
        db.execSQL("insert into m_area (id,name,parent) values (252, '中山',23)");
        db.execSQL("insert into m_area (id,name,parent) values (253, '潮州',23)");
        db.execSQL("insert into m_area (id,name,parent) values (254, '揭阳',23)");
        db.execSQL("insert into m_area (id,name,parent) values (255, '云浮',23)");
 
        db.execSQL("insert into m_area (id,name,parent) values (256, '南宁',24)");
        db.execSQL("insert into m_area (id,name,parent) values (257, '柳州',24)");
        db.execSQL("insert into m_area (id,name,parent) values (258, '桂林',24)");
        db.execSQL("insert into m_area (id,name,parent) values (259, '梧州',24)");
        db.execSQL("insert into m_area (id,name,parent) values (260, '北海',24)");
        db.execSQL("insert into m_area (id,name,parent) values (261, '防城港',24)");
        db.execSQL("insert into m_area (id,name,parent) values (262, '钦州',24)");
        db.execSQL("insert into m_area (id,name,parent) values (263, '贵港',24)");
        db.execSQL("insert into m_area (id,name,parent) values (264, '玉林',24)");
        db.execSQL("insert into m_area (id,name,parent) values (265, '百色',24)");
        db.execSQL("insert into m_area (id,name,parent) values (266, '贺州',24)");
        db.execSQL("insert into m_area (id,name,parent) values (267, '河池',24)");
        db.execSQL("insert into m_area (id,name,parent) values (268, '来宾',24)");
        db.execSQL("insert into m_area (id,name,parent) values (269, '崇左',24)");
 
        // 海南 (25) has only two child rows, 海口 270 and 三亚 271.
        db.execSQL("insert into m_area (id,name,parent) values (270, '海口',25)");
        db.execSQL("insert into m_area (id,name,parent) values (271, '三亚',25)");
 
        // 四川's cities start at 273, skipping 272, which belongs to 重庆.
        db.execSQL("insert into m_area (id,name,parent) values (273, '成都',27)");
        db.execSQL("insert into m_area (id,name,parent) values (274, '自贡',27)");
        db.execSQL("insert into m_area (id,name,parent) values (275, '攀枝花',27)");
        db.execSQL("insert into m_area (id,name,parent) values (276, '泸州',27)");
        db.execSQL("insert into m_area (id,name,parent) values (277, '德阳',27)");
        db.execSQL("insert into m_area (id,name,parent) values (278, '绵阳',27)");
        db.execSQL("insert into m_area (id,name,parent) values (279, '广元',27)");
        db.execSQL("insert into m_area (id,name,parent) values (280, '遂宁',27)");
        db.execSQL("insert into m_area (id,name,parent) values (281, '内江',27)");
        db.execSQL("insert into m_area (id,name,parent) values (282, '乐山',27)");
        db.execSQL("insert into m_area (id,name,parent) values (283, '南充',27)");
        db.execSQL("insert into m_area (id,name,parent) values (284, '眉山',27)");
        db.execSQL("insert into m_area (id,name,parent) values (285, '宜宾',27)");
        db.execSQL("insert into m_area (id,name,parent) values (286, '广安',27)");
        db.execSQL("insert into m_area (id,name,parent) values (287, '达州',27)");
        db.execSQL("insert into m_area (id,name,parent) values (288, '雅安',27)");
        db.execSQL("insert into m_area (id,name,parent) values (289, '巴中',27)");
        db.execSQL("insert into m_area (id,name,parent) values (290, '资阳',27)");
        db.execSQL("insert into m_area (id,name,parent) values (291, '阿坝藏族羌族自治州',27)");
        db.execSQL("insert into m_area (id,name,parent) values (292, '甘孜藏族自治州',27)");
        db.execSQL("insert into m_area (id,name,parent) values (293, '凉山彝族自治州',27)");
 
        db.execSQL("insert into m_area (id,name,parent) values (294, '贵阳',28)");
        db.execSQL("insert into m_area (id,name,parent) values (295, '六盘水',28)");
        db.execSQL("insert into m_area (id,name,parent) values (296, '遵义',28)");
        db.execSQL("insert into m_area (id,name,parent) values (297, '安顺',28)");
        db.execSQL("insert into m_area (id,name,parent) values (298, '铜仁地区',28)");
        db.execSQL("insert into m_area (id,name,parent) values (299, '黔西南布依族苗族自治州',28)");
        db.execSQL("insert into m_area (id,name,parent) values (300, '毕节地区',28)");
        db.execSQL("insert into m_area (id,name,parent) values (301, '黔东南苗族侗族自治州',28)");
        db.execSQL("insert into m_area (id,name,parent) values (302, '黔南布依族苗族自治州',28)");
 
        db.execSQL("insert into m_area (id,name,parent) values (303, '昆明',29)");
        db.execSQL("insert into m_area (id,name,parent) values (304, '曲靖',29)");
        db.execSQL("insert into m_area (id,name,parent) values (305, '玉溪',29)");
        db.execSQL("insert into m_area (id,name,parent) values (306, '保山',29)");
        db.execSQL("insert into m_area (id,name,parent) values (307, '昭通',29)");
        db.execSQL("insert into m_area (id,name,parent) values (308, '丽江',29)");
        db.execSQL("insert into m_area (id,name,parent) values (309, '思茅',29)");
        db.execSQL("insert into m_area (id,name,parent) values (310, '临沧',29)");
        db.execSQL("insert into m_area (id,name,parent) values (311, '楚雄彝族自治州',29)");
        db.execSQL("insert into m_area (id,name,parent) values (312, '红河哈尼族彝族自治州',29)");
        db.execSQL("insert into m_area (id,name,parent) values (313, '文山壮族苗族自治州',29)");
        db.execSQL("insert into m_area (id,name,parent) values (314, '西双版纳傣族自治州',29)");
        db.execSQL("insert into m_area (id,name,parent) values (315, '大理白族自治州',29)");
        db.execSQL("insert into m_area (id,name,parent) values (316, '德宏傣族景颇族自治州',29)");
        db.execSQL("insert into m_area (id,name,parent) values (317, '怒江傈僳族自治州',29)");
        db.execSQL("insert into m_area (id,name,parent) values (318, '迪庆藏族自治州',29)");
 
        db.execSQL("insert into m_area (id,name,parent) values (319, '拉萨',30)");
        db.execSQL("insert into m_area (id,name,parent) values (320, '昌都地区',30)");
        db.execSQL("insert into m_area (id,name,parent) values (321, '山南地区',30)");
        db.execSQL("insert into m_area (id,name,parent) values (322, '日喀则地区',30)");
        db.execSQL("insert into m_area (id,name,parent) values (323, '那曲地区',30)");
        db.execSQL("insert into m_area (id,name,parent) values (324, '阿里地区',30)");
        db.execSQL("insert into m_area (id,name,parent) values (325, '林芝地区',30)");
 
        db.execSQL("insert into m_area (id,name,parent) values (326, '西安',31)");
        db.execSQL("insert into m_area (id,name,parent) values (327, '铜川',31)");
        db.execSQL("insert into m_area (id,name,parent) values (328, '宝鸡',31)");
        db.execSQL("insert into m_area (id,name,parent) values (329, '咸阳',31)");
        db.execSQL("insert into m_area (id,name,parent) values (330, '渭南',31)");
        db.execSQL("insert into m_area (id,name,parent) values (331, '延安',31)");
        db.execSQL("insert into m_area (id,name,parent) values (332, '汉中',31)");
        db.execSQL("insert into m_area (id,name,parent) values (333, '榆林',31)");
        db.execSQL("insert into m_area (id,name,parent) values (334, '安康',31)");
        db.execSQL("insert into m_area (id,name,parent) values (335, '商洛',31)");
 
        db.execSQL("insert into m_area (id,name,parent) values (336, '兰州',32)");
        db.execSQL("insert into m_area (id,name,parent) values (337, '嘉峪关',32)");
        db.execSQL("insert into m_area (id,name,parent) values (338, '金昌',32)");
        db.execSQL("insert into m_area (id,name,parent) values (339, '白银',32)");
        db.execSQL("insert into m_area (id,name,parent) values (340, '天水',32)");
        db.execSQL("insert into m_area (id,name,parent) values (341, '武威',32)");
        db.execSQL("insert into m_area (id,name,parent) values (342, '张掖',32)");
        db.execSQL("insert into m_area (id,name,parent) values (343, '平凉',32)");
        db.execSQL("insert into m_area (id,name,parent) values (344, '酒泉',32)");
        db.execSQL("insert into m_area (id,name,parent) values (345, '庆阳',32)");
        db.execSQL("insert into m_area (id,name,parent) values (346, '定西',32)");
        db.execSQL("insert into m_area (id,name,parent) values (347, '陇南',32)");
        db.execSQL("insert into m_area (id,name,parent) values (348, '临夏回族自治州',32)");
        db.execSQL("insert into m_area (id,name,parent) values (349, '甘南藏族自治州',32)");
 
        db.execSQL("insert into m_area (id,name,parent) values (350, '西宁',33)");
        db.execSQL("insert into m_area (id,name,parent) values (351, '海东地区',33)");
        db.execSQL("insert into m_area (id,name,parent) values (352, '海北藏族自治州',33)");
        db.execSQL("insert into m_area (id,name,parent) values (353, '黄南藏族自治州',33)");
        db.execSQL("insert into m_area (id,name,parent) values (354, '海南藏族自治州',33)");
        db.execSQL("insert into m_area (id,name,parent) values (355, '果洛藏族自治州',33)");
        db.execSQL("insert into m_area (id,name,parent) values (356, '玉树藏族自治州',33)");
        db.execSQL("insert into m_area (id,name,parent) values (357, '海西蒙古族藏族自治州',33)");
 
        db.execSQL("insert into m_area (id,name,parent) values (358, '银川',34)");
        db.execSQL("insert into m_area (id,name,parent) values (359, '石嘴山',34)");
        db.execSQL("insert into m_area (id,name,parent) values (360, '吴忠',34)");
        db.execSQL("insert into m_area (id,name,parent) values (361, '固原',34)");
        db.execSQL("insert into m_area (id,name,parent) values (362, '中卫',34)");
 
        db.execSQL("insert into m_area (id,name,parent) values (363, '乌鲁木齐',35)");
        db.execSQL("insert into m_area (id,name,parent) values (364, '克拉玛依',35)");
        db.execSQL("insert into m_area (id,name,parent) values (365, '吐鲁番地区',35)");
        db.execSQL("insert into m_area (id,name,parent) values (366, '哈密地区',35)");
        db.execSQL("insert into m_area (id,name,parent) values (367, '昌吉回族自治州',35)");
        db.execSQL("insert into m_area (id,name,parent) values (368, '博尔塔拉蒙古自治州',35)");
        db.execSQL("insert into m_area (id,name,parent) values (369, '巴音郭楞蒙古自治州',35)");
        db.execSQL("insert into m_area (id,name,parent) values (370, '阿克苏地区',35)");
        db.execSQL("insert into m_area (id,name,parent) values (371, '克孜勒苏柯尔克孜自治州',35)");
        db.execSQL("insert into m_area (id,name,parent) values (372, '喀什地区',35)");
        db.execSQL("insert into m_area (id,name,parent) values (373, '和田地区',35)");
        db.execSQL("insert into m_area (id,name,parent) values (374, '伊犁哈萨克自治州',35)");
        db.execSQL("insert into m_area (id,name,parent) values (375, '塔城地区',35)");
        db.execSQL("insert into m_area (id,name,parent) values (376, '阿勒泰地区',35)");
        db.execSQL("insert into m_area (id,name,parent) values (377, '石河子',35)");
        db.execSQL("insert into m_area (id,name,parent) values (378, '阿拉尔',35)");
        db.execSQL("insert into m_area (id,name,parent) values (379, '图木舒克',35)");
        db.execSQL("insert into m_area (id,name,parent) values (380, '五家渠',35)");
 
        // This name duplicates top-level 36, so a search by name alone for 香港特别行政区 finds two rows:
        // 36 with parent -1 and 381 with parent 36. Name lookups must also filter on parent to get
        // one row.
        db.execSQL("insert into m_area (id,name,parent) values (381, '香港特别行政区',36)");
        
        // Same pattern for 澳门特别行政区: 382 sits under parent 37, and a name-only search returns both
        // 37 and 382.
        db.execSQL("insert into m_area (id,name,parent) values (382, '澳门特别行政区',37)");
        // 台湾 is a top-level row (parent -1) placed after all city rows and given 383, the highest
        // id in the table. No row uses 383 as parent, so its child query is empty, like those of
        // the four entries at the head of the top-level block.
        db.execSQL("insert into m_area (id,name,parent) values (383, '台湾',-1)");
    }
}
