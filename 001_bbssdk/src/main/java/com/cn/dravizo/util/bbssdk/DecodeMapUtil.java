package com.cn.dravizo.util.bbssdk;

public interface DecodeMapUtil {
}
