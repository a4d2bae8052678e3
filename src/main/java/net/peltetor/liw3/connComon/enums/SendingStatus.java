/*
 * Sending states with integer codes; fromInt searches values() by code and returns NONE when none
 * matches.
 */
package net.peltetor.liw3.connComon.enums;

public enum SendingStatus {
  NONE(0),
  FOR_SEND(1),
  SENT(2);

  private final int _status;

  SendingStatus(int status) {
    _status = status;
  }

  public int getStatus() {
    return _status;
  }

  static public SendingStatus fromInt(int code) {
    for (SendingStatus e : SendingStatus.values()) {
      if (e.getStatus() == code) return e;
    }

    return NONE;
  }

}
