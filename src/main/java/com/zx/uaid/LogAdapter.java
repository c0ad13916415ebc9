package com.zx.uaid;

/**
 * Adapts the LogTarget interface onto a wrapped LogSink, so levels may carry flag bits in the high
 * nibble.
 */
public class LogAdapter implements LogTarget {

    public LogSink sink;
    public boolean enabled = true;

    public LogAdapter(LogSink logSink) {
        this.sink = LogSinkHelper.wrap(logSink);
    }


    @Override
    public void write(int level, String tag, String content, Throwable t) {
        int plainLevel = level;
        // Strip any flag bits in 0xf0 before passing on; for example 0x23 becomes 0x3, while a
        // plain level such as 0x4 is forwarded unchanged.
        if((level & 0xf0) != 0){
            plainLevel = level & 0xf;
        }
        sink.write(plainLevel, tag, content, t);
    }

    @Override
    public boolean isLoggable(int level, String tag) {
        // Only levels whose high nibble is 0x00 or 0x10 follow the enabled switch. Any other flag
        // value, such as 0x20, is never loggable.
        int flags = level & 0xf0;
        if(flags == 0 || flags == 0x10){
            return enabled;
        }
        return false;
    }


}
