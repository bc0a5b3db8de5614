package com.welneza.view;

  public final class R {
    private R() {}
  
  public static final class attr {
        private attr() {}
  
    public static final int la_colors = 0x7f0402c6;
  
    public static final int la_duration = 0x7f0402c7;
  
    public static final int la_k = 0x7f0402c8;
  
    public static final int la_play_mode = 0x7f0402c9;
  
    public static final int la_positions = 0x7f0402ca;
  
    public static final int la_radius = 0x7f0402cb;
  
    public static final int la_repeat = 0x7f0402cc;
  
    public static final int la_w = 0x7f0402cd;
  }
  
  public static final class id {
        private id() {}
  
    public static final int auto = 0x7f090078;
  
    public static final int manual = 0x7f09035e;
  }
  
  public static final class styleable {
        private styleable() {}
  
    public static final int[] LightingAnimationView = new int[] {
      com.welneza.view.R.attr.la_colors, com.welneza.view.R.attr.la_duration, com.welneza.view.R.attr.la_k, com.welneza.view.R.attr.la_play_mode, com.welneza.view.R.attr.la_positions, com.welneza.view.R.attr.la_radius, com.welneza.view.R.attr.la_repeat, com.welneza.view.R.attr.la_w
    };
  
    public static final int LightingAnimationView_la_colors = 0;
  
    public static final int LightingAnimationView_la_duration = 1;
  
    public static final int LightingAnimationView_la_k = 2;
  
    public static final int LightingAnimationView_la_play_mode = 3;
  
    public static final int LightingAnimationView_la_positions = 4;
  
    public static final int LightingAnimationView_la_radius = 5;
  
    public static final int LightingAnimationView_la_repeat = 6;
  
    public static final int LightingAnimationView_la_w = 7;
  }
}
