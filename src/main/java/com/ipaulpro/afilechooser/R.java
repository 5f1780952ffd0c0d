package com.ipaulpro.afilechooser;

public final class R {
  public static final class bool {
    public static final int use_activity=0x7f080000;
    public static final int use_provider=0x7f080001;
  }
  public static final class dimen {
    public static final int list_item_padding=0x7f0a000e;
    public static final int list_padding=0x7f0a000f;
  }
  public static final class drawable {
    public static final int ic_chooser=0x7f020041;
    public static final int ic_file=0x7f02004a;
    public static final int ic_folder=0x7f02004f;
    public static final int ic_provider=0x7f020060;
  }
  public static final class layout {
    public static final int file=0x7f04000e;
  }
  public static final class string {
    public static final int internal_storage=0x7f07006e;

    public static final int choose_file=0x7f070013;
    public static final int empty_directory=0x7f070014;
    public static final int error_selecting_file=0x7f070015;
    public static final int storage_removed=0x7f070016;
  }
  public static final class style {
    public static final int fileChooserName=0x7f090014;
  }
  public static final class xml {
    public static final int mimetypes=0x7f060000;
  }
}
