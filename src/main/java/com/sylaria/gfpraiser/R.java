package com.sylaria.gfpraiser;

/**
 * Android compiled resources '资源ID映射表'
 */
public final class R {

    private R() {
        // 工具类无需实例化
    }

    /**
     * R.color 颜色资源：色彩配置
     */
    public static final class color {

        private color() {}  // 禁止实例化

        public static int appicon_background = 0x7f05001d;
        public static int black = 0x7f050022;
        public static int white = 0x7f050307;
    }

    /**
     * R.drawable 可绘制资源：图片素材
     */
    public static final class drawable {

        private drawable() {}  // 禁止实例化

        public static int ic_launcher_background = 0x7f070091;
        public static int ic_launcher_foreground = 0x7f070092;

    }

    /**
     * R.id UI控件
     */
    public static final class id {

        private id() {}  // 禁止实例化

        public static int textView = 0x7f0801c1;

    }

    /**
     * R.layout 布局资源：界面结构
     */
    public static final class layout {

        private layout() {}  // 禁止实例化

        public static int activity_main = 0x7f0b001c;
    }

    /**
     * R.mipmap 启动图标资源：图标素材
     */
    public static final class mipmap {

        private mipmap() {}  // 禁止实例化

        public static int appicon = 0x7f0d0000;
        public static int appicon_foreground = 0x7f0d0001;
        public static int appicon_round = 0x7f0d0002;
        public static int ic_launcher = 0x7f0d0003;
        public static int ic_launcher_round = 0x7f0d0004;
    }

    /**
     * R.string 字符串资源：文本
     */
    public static final class string {

        private string() {}  // 禁止实例化

        public static int app_name = 0x7f0f001c;
    }

    /**
     * R.style 样式资源：主题样式
     */
    public static final class style {

        private style() {}  // 禁止实例化

        public static int Base_Theme_GFPraiser = 0x7f100059;
        public static int Theme_GFPraiser = 0x7f100228;
    }

    /**
     * R.xml XML配置：如 'res/xml' 目录下文件
     */
    public static final class xml {

        private xml() {}  // 禁止实例化

        public static int backup_rules = 0x7f120000;
        public static int data_extraction_rules = 0x7f120001;
    }
}
