/*
 * Manages links between users and posts: lookups by post or user, an upsert from JSON with audit
 * fields, deletion by key or by user/post pair, and choose/unchoose for selecting a post directly.
 */
package com.norvatia.framework.system.service.impl;

import com.alibaba.fastjson.JSON;
import com.norvatia.framework.system.mapper.SysUserPostMapper;
import com.norvatia.framework.system.model.SysPost;
import com.norvatia.framework.system.model.SysUser;
import com.norvatia.framework.system.model.SysUserPost;
import com.norvatia.framework.system.service.SysUserPostService;
import com.norvatia.tools.JSONTools;
import com.norvatia.tools.model.common.ResultJSON;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("SysUserPostService")
public class SysUserPostServiceImpl implements SysUserPostService {

    @Autowired
    public SysUserPostMapper sysUserPostMapper;

    @Override
    public ResultJSON queryByPostId(String postId) {
        List<SysUserPost> list = sysUserPostMapper.selectByPostId(postId);
        return JSONTools.toResultJSON(list);
    }

    @Override
    public ResultJSON save(String json, String addId) {
        SysUserPost sysUserPost = JSON.parseObject(json, SysUserPost.class);
        // The pair is found by user and post id. An existing link gets only its modify audit
        // fields updated, and a new one is inserted with add audit fields.
        SysUserPost isExist = sysUserPostMapper.selectByUserPost(sysUserPost.getUser().getId(), sysUserPost.getPost().getId());
        if (isExist == null) {
            sysUserPost.setAddId(addId);
            sysUserPost.setAddTime(new Date());
            sysUserPostMapper.insert(sysUserPost);
        } else {
            isExist.setModifyId(addId);
            isExist.setModifyTime(new Date());
            sysUserPostMapper.updateByPrimaryKey(isExist);
        }
        return JSONTools.toResultJSON("");
    }

    @Override
    public ResultJSON remove(String id, String userId) {
        // The row is deleted by its key, and userId is not used.
        sysUserPostMapper.deleteByPrimaryKey(id);
        return JSONTools.toResultJSON("");
    }

    @Override
    public ResultJSON queryByUserId(String userId) {
        List<SysUserPost> list = sysUserPostMapper.selectByUserId(userId);
        return JSONTools.toResultJSON(list);
    }

    @Override
    public ResultJSON choose(String userId, String postId, String addId) {
        ResultJSON resultJSON = null;
        // Unlike save, this inserts without looking for an existing link; the new link starts with
        // cancelFlag "0".
        SysUserPost userPost = new SysUserPost();
        userPost.setUser(new SysUser(userId));
        userPost.setPost(new SysPost(postId));
        userPost.setAddId(addId);
        userPost.setAddTime(new Date());
        userPost.setCancelFlag("0");
        sysUserPostMapper.insert(userPost);
        resultJSON = JSONTools.toResultJSON("");
        return resultJSON;
    }

    @Override
    public ResultJSON unchoose(String userId, String postId) {
        ResultJSON resultJSON = null;

        // Counterpart of choose: it removes by user id and post id rather than by key.
        sysUserPostMapper.deleteByUserPost(userId,postId);
        resultJSON = JSONTools.toResultJSON("");
        return resultJSON;
    }
}
