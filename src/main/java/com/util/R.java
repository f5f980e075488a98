package com.util;

/** 工程资源 */
public final class R {

	private R() {
	}

	/** 页面及组件 */
	public static final class layout {
		public static final int launcher = 2131296347;
		public static final int privacy = 2131296368;
		public static final int webview = 2131296422;
		private layout() {
		}
	}

	/** 页面组件编号 */
	public static final class id {

		public static final int panel = 2131165481;
		public static final int bg = 2131165227;
		public static final int jkzg = 2131165258;
		public static final int weviewContenter = 2131165674;
	
		public static final int agreementBtn = 2131165211;
		public static final int cancelBtn = 2131165231;
		public static final int confirmBtn = 2131165236;
		public static final int privacyBtn = 2131165483;
		public static final int webView = 2131165673;
		private id() {
		}
	}

	/** 图片素材 */
	public static final class drawable {
		public static final int jkzg = 2131099761;
		public static final int yszy = 2131099967;

		private drawable() {
		}
	}
}
