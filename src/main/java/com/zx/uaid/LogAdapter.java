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
        int level2 = level;
        // Strip any flag bits in 0xf0 before passing on; for example 0x23 becomes 0x3, while a
        // plain level such as 0x4 is forwarded unchanged.
        if((level & 0xf0) != 0){
            level2 = level & 0xf;
        }
        sink.write(level2, tag, content, t);
    }

    @Override
    public boolean isLoggable(int level, String tag) {
        // Only levels whose high nibble is 0x00 or 0x10 (16) follow the enabled switch. Any other
        // flag value, such as 0x20, is never loggable.
        int level1 = level & 0xf0;
        if(level1 == 0 || level1 == 16){
            return enabled;
        }
        return false;
    }


}
