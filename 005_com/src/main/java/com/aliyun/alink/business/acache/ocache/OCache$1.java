package com.aliyun.alink.business.acache.ocache;
