/*
 * Collects the server endpoints as string constants, each built as the API root plus a path, and
 * request code passes them to OkGo calls. The root ends in a slash, so paths written with a
 * leading slash, such as "/Api/Index/slideShow", produce a double slash after the host, while
 * paths like "Api/Public/login" join with a single one. Paths fall under several prefixes: "Api/",
 * "Member/" and "index.php/Member/". Every field is a static final String built from constant
 * expressions, so Java inlines the values into each calling class at compile time. A change to the
 * root or a path takes effect only in classes compiled again.
 */
package com.dorromex.taofenba.net;

//网址工具类
public class UrlUtils {
    //接口根地址
    public static final String APIHTTP = "https://api.learning.example/";

    //登陆
    public static final String login = APIHTTP + "Api/Public/login";

    //首页广告
    public static final String slideShow = APIHTTP + "/Api/Index/slideShow";

    //首页推荐机构
    public static final String institutionList = APIHTTP + "/Api/Institution/institutionList";
    //首页推荐教师
    public static final String recommendTeacher = APIHTTP + "/Api/Index/recommendTeacher";

    //首页推荐课程
    public static final String recommendCourse = APIHTTP + "/Api/Index/recommendCourse";

    //首页点赞排行
    public static final String voteRank = APIHTTP + "/Api/Index/voteRank";

    //课程详情
    public static final String courseDetail = APIHTTP + "/Api/Course/courseDetail";
    //课程老师详情
    public static final String courseTeacherDetail = APIHTTP + "/Api/Course/courseTeacherDetail";


    //首页广告详情链接
    public static final String pushDetail = APIHTTP + "Api/Index/pushDetail";

    //作品详情
    public static final String worksDetail = APIHTTP + "/Api/Index/worksDetail";

    //课程分类
    public static final String courseCategory = APIHTTP + "/Api/Course/courseCategory";

    //签到
    public static final String sign = APIHTTP + "Api/Member/sign";

    //搜索
    public static final String search = APIHTTP + "/Api/Course/search";

    //机构详情
    public static final String institutionDetail = APIHTTP + "/Api/Index/institutionDetail";

    //老师详情
    public static final String teacherDetail = APIHTTP + "/Api/Course/teacherDetail";

    //老师粉丝 粉丝列表
    public static final String thumbs = APIHTTP + "Member/AdmireApi/index";
    //获取阿里图片token
    public static final String getSTSToken = APIHTTP + "/Api/Aliyun/getSTSToken";
    //老师粉丝 关注(粉丝)列表
    public static final String attention = APIHTTP + "Member/FocusApi/index";


    //消息列表
    public static final String getSysMesList = APIHTTP + "Api/Push/getSysMesList";
    //我关注的人
    public static final String myattention = APIHTTP + "Member/FocusApi/myFocus";
    //我的粉丝
    public static final String fans = APIHTTP + "Member/FocusApi/mineFocus";
    //我的评论
    public static final String comment = APIHTTP + "Member/FocusApi/mineComment";

    //密码修改
    public static final String changepwd = APIHTTP + "index.php/Member/MemberApi/modifyLoginPassword";
    //个人信息
    public static final String updateinfo = APIHTTP + "Member/MemberApi/updataMemberInfo";


    //获取验证码
    public static final String getcode = APIHTTP + "index.php/Member/PublicApi/sendSms";


    //注册
    public static final String register = APIHTTP + "Api/Public/register";
    //忘记密码
    public static final String forgetPassword = APIHTTP + "Api/Public/forgetPassword";
    //活动列表
    public static final String getList = APIHTTP + "/Api/Activity/getList";
    //获取活动详情
    public static final String getDetail = APIHTTP + "/Api/Activity/getDetail";
    //活动报名
    public static final String activityReg = APIHTTP + "/Api/Activity/activityReg";


    //账户记录
    public static final String getList1 = APIHTTP + "Api/AccountLog/getList";
    //订单记录
    public static final String getList2 = APIHTTP + "Api/Order/getList";
    //上传图片
    public static final String uploadPhoto = APIHTTP + "/Api/Activity/uploadPhoto";

    //作品列表
    public static final String worksList = APIHTTP + "/Api/Activity/worksList";
    //投票
    public static final String vote = APIHTTP + "/Api/Activity/vote";
    //反馈建议
    public static final String feedBack = APIHTTP + "/Api/Member/feedBack";

    //发送验证码
    public static final String sendSmsCode = APIHTTP + "Api/Public/sendSmsCode";

    //个人中心显示
    public static final String getUserInfo = APIHTTP + "Api/Member/getUserInfo";
    //更该个人信息
    public static final String editUserInfo = APIHTTP + "Api/Member/editUserInfo";
    //课程二级分类
    public static final String courseCate4 = APIHTTP + "/Api/Course/courseCate4";

    /**
     * The suffix keeps this name apart from getList (Activity), getList1 (AccountLog), getList2
     * (Order) and bookGetList (Book), which end in the same path under other controllers. This one
     * sits under Api/Push beside getSysMesList.
     */
    public static final String getListPush = APIHTTP + "Api/Push/getList";

    //文章
    public static final String article = APIHTTP + "Api/Index/article";
    //文章列表
    public static final String articleList = APIHTTP + "Api/Index/articleList";

    //隐私政策
    public static final String privacy = APIHTTP + "Api/Index/privacy";
    //服务协议
    public static final String agreement = APIHTTP + "Api/Index/agreement";
    //关于我们
    public static final String about = APIHTTP + "Api/Index/about";
    //联系我们
    public static final String contact = APIHTTP + "Api/Index/contact";
    //我的银行卡
    public static final String banklist = APIHTTP + "Member/MemberBankApi/index";
    //充值余额
    public static final String rechargeBalance = APIHTTP + "Api/Order/rechargeBalance";
    //报名课程
    public static final String buyCourseTeacher = APIHTTP + "Api/Order/buyCourseTeacher";


    //我的图书
    public static final String myBook = APIHTTP + "Api/Member/myBook";
    //图书分类
    public static final String bookCategory = APIHTTP + "/Api/Book/bookCategory";
    //图书列表
    public static final String bookGetList = APIHTTP + "/Api/Book/getList";
    //我喜爱的老师
    public static final String loveTeacher = APIHTTP + "/Api/Member/loveTeacher";
    //我的喜爱的课程
    public static final String loveCourse = APIHTTP + "/Api/Member/loveCourse";

    //我的收藏
    public static final String myCollect = APIHTTP + "Api/Member/myCollect";
    //添加或取消收藏
    public static final String addOrCancelCollect = APIHTTP + "Api/Member/addOrCancelCollect";
    //我的购买课程
    public static final String myCourse = APIHTTP + "Api/Member/myCourse";
    //添加或取消课程
    public static final String addOrCancelCourse = APIHTTP + "/Api/Member/addOrCancelCourse";

    //最近浏览
    public static final String recentlyLook = APIHTTP + "Api/Member/recentlyLook";
    //添加或取消关注
    public static final String addOrCancelFocus = APIHTTP + "/Api/Member/addOrCancelFocus";
    //导学下载
    public static final String download = APIHTTP + "/Api/Book/download";

    //修改密码
    public static final String modifyPassword = APIHTTP + "Api/Member/modifyPassword";

    //上传或修改头像
    public static final String updateAvatar = APIHTTP + "Api/Member/updateAvatar";
    //联系我们
    public static final String contactUs = APIHTTP + "Api/Index/contactUs";
}
