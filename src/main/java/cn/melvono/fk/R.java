package cn.melvono.fk;

public final class R {
	public static final class attr {
        public static final int cellWidth = 2130771968;
        public static final int listBackground = 2130771969;
        public static final int topBackground = 2130771970;
        public static final int centerBackground = 2130771971;
        public static final int bottomBackground = 2130771972;
        public static final int fullBackground = 2130771973;
        public static final int radius = 2130771974;
        public static final int border = 2130771975;
        public static final int borderColor = 2130771976;
        public static final int enabledBackground = 2130771977;
        public static final int disabledBackground = 2130771978;
	}
	public static final class styleable {
		/**
           Attributes that can be used with a FK.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #FK_cellWidth cn.melvono.fk:cellWidth}</code></td><td></td></tr>
           <tr><td><code>{@link #FK_listBackground cn.melvono.fk:listBackground}</code></td><td></td></tr>
           <tr><td><code>{@link #FK_topBackground cn.melvono.fk:topBackground}</code></td><td></td></tr>
           <tr><td><code>{@link #FK_centerBackground cn.melvono.fk:centerBackground}</code></td><td></td></tr>
           <tr><td><code>{@link #FK_bottomBackground cn.melvono.fk:bottomBackground}</code></td><td></td></tr>
           <tr><td><code>{@link #FK_fullBackground cn.melvono.fk:fullBackground}</code></td><td></td></tr>
           <tr><td><code>{@link #FK_radius cn.melvono.fk:radius}</code></td><td></td></tr>
           <tr><td><code>{@link #FK_border cn.melvono.fk:border}</code></td><td></td></tr>
           <tr><td><code>{@link #FK_borderColor cn.melvono.fk:borderColor}</code></td><td></td></tr>
           <tr><td><code>{@link #FK_enabledBackground cn.melvono.fk:enabledBackground}</code></td><td></td></tr>
           <tr><td><code>{@link #FK_disabledBackground cn.melvono.fk:disabledBackground}</code></td><td></td></tr>
           </table>
           @see #FK_cellWidth
           @see #FK_listBackground
           @see #FK_topBackground
           @see #FK_centerBackground
           @see #FK_bottomBackground
           @see #FK_fullBackground
           @see #FK_radius
           @see #FK_border
           @see #FK_borderColor
           @see #FK_enabledBackground
           @see #FK_disabledBackground
         */
        public static final int[] FK = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a
        };
		/**
		  <p>This symbol is the offset where the {@link cn.melvono.fk.R.attr#cellWidth}
		  attribute's value can be found in the {@link #FK} array.
          */
        public static final int FK_cellWidth = 0;
		/**
		  <p>This symbol is the offset where the {@link cn.melvono.fk.R.attr#listBackground}
		  attribute's value can be found in the {@link #FK} array.
          */
        public static final int FK_listBackground = 1;
		/**
		  <p>This symbol is the offset where the {@link cn.melvono.fk.R.attr#topBackground}
		  attribute's value can be found in the {@link #FK} array.
          */
        public static final int FK_topBackground = 2;
		/**
		  <p>This symbol is the offset where the {@link cn.melvono.fk.R.attr#centerBackground}
		  attribute's value can be found in the {@link #FK} array.
          */
        public static final int FK_centerBackground = 3;
		/**
		  <p>This symbol is the offset where the {@link cn.melvono.fk.R.attr#bottomBackground}
		  attribute's value can be found in the {@link #FK} array.
          */
        public static final int FK_bottomBackground = 4;
		/**
		  <p>This symbol is the offset where the {@link cn.melvono.fk.R.attr#fullBackground}
		  attribute's value can be found in the {@link #FK} array.
          */
        public static final int FK_fullBackground = 5;
		/**
		  <p>This symbol is the offset where the {@link cn.melvono.fk.R.attr#radius}
		  attribute's value can be found in the {@link #FK} array.
          */
        public static final int FK_radius = 6;
		/**
		  <p>This symbol is the offset where the {@link cn.melvono.fk.R.attr#border}
		  attribute's value can be found in the {@link #FK} array.
          */
        public static final int FK_border = 7;
		/**
		  <p>This symbol is the offset where the {@link cn.melvono.fk.R.attr#borderColor}
		  attribute's value can be found in the {@link #FK} array.
          */
        public static final int FK_borderColor = 8;
		/**
		  <p>This symbol is the offset where the {@link cn.melvono.fk.R.attr#enabledBackground}
		  attribute's value can be found in the {@link #FK} array.
          */
        public static final int FK_enabledBackground = 9;
		/**
		  <p>This symbol is the offset where the {@link cn.melvono.fk.R.attr#disabledBackground}
		  attribute's value can be found in the {@link #FK} array.
          */
        public static final int FK_disabledBackground = 10;
	};
	public static final class id {
		public static final int gridView = 0x7f0600a4;
		public static final int lLayout = 0x7f0600a3;
	};
	public static final class layout {
		public static final int fk_hscrolltab_view = 0x7f03004d;
		public static final int hscrolltab_view = 0x7f030054;
	};
};
