package net.peltetor.liw3.controls;

/**
 * Control holding a String value, typed as STRING, with the line settings of a text view: a
 * single-line control keeps to lines, a multiline one may grow up to maxLines.
 */
public class StringControl extends BaseControl<String, Void> {
    protected boolean multiline = false;
    protected int lines = 1;
    protected int maxLines = 1;

    public StringControl() {
        super();
        setDataType(DataType.STRING);
    }

    public boolean isMultiline() {
        return multiline;
    }

    public void setMultiline(boolean value) {
        multiline = value;
    }

    public int getLines() {
        return lines;
    }

    public void setLines(int value) {
        lines = value;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public void setMaxLines(int value) {
        maxLines = value;
    }
}
