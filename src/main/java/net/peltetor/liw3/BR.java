/*
 * Integer ids of data-binding variables; DataBinderMapperImpl maps the same numbers back to these
 * names.
 */
package net.peltetor.liw3;

public class BR {
  public static final int _all = 0;

  public static final int fileEntity = 1;

  public static final int format = 2;

  public static final int messageEntity = 3;

  public static final int viewModel = 4;
}
