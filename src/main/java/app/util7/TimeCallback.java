package app.util7;

//校准时间需要的回调
public interface TimeCallback {
}
