package com.yf.module_data.event;

/** An EventBus message: a payload and the code that says what it is. */
public class EventMessageBean {
    private Object message;
    private int id;
    private Object object;

    public EventMessageBean(int id) {
        this.id = id;
    }

    public EventMessageBean(Object message, int id) {
        this.message = message;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    @SuppressWarnings("unchecked")
    public <T> T getMessage() {
        return (T) message;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    /** The payload as a count (EventBus 1008 carries the number of messages read). */
    public int getMessages() {
        return message instanceof Number ? ((Number) message).intValue() : 0;
    }
}
