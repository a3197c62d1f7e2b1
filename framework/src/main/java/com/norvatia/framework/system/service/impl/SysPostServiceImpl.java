/*
 * Serves post records through one mapper and wraps every result with JSONTools.toResultJSON. Posts
 * are soft-deleted. save creates rows with cancel flag "0", and remove sets the flag to "9" and
 * stamps who removed the row and when. The paged query only matches flag "0", so removed posts
 * drop out of it, while the key lookups read straight from the mapper. Paging uses MyBatis-Plus
 * Page objects, either with a QueryWrapper built here or with page queries defined in the mapper.
 * queryNewCode builds a suggested post code from the largest code number the mapper reports for a
 * belongId.
 */
package com.norvatia.framework.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norvatia.framework.system.mapper.SysPostMapper;
import com.norvatia.framework.system.model.SysPost;
import com.norvatia.framework.system.service.SysPostService;
import com.norvatia.tools.JSONTools;
import com.norvatia.tools.model.common.ResultJSON;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("SysPostService")
public class SysPostServiceImpl implements SysPostService{

    @Autowired
    public SysPostMapper sysPostMapper;

    @Override
    public ResultJSON queryById(String id) {
        return JSONTools.toResultJSON(this.sysPostMapper.selectByPrimaryKey(id));
    }

    @Override
    public ResultJSON queryAll() {
        ResultJSON resultJSON = null;
        List<SysPost> list = this.sysPostMapper.selectAll();
        resultJSON = JSONTools.toResultJSON(list);
        return resultJSON;
    }

    @Override
    public ResultJSON query(String userId, String belongId, int page, int rows, String postName) {
        ResultJSON resultJSON = null;
        // Page takes the 1-based current page and the page size, so page 2 with rows 10 asks for
        // records 11 to 20.
        Page<SysPost> pageModel = new Page<>(page, rows);
        QueryWrapper<SysPost> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("cancel_flag","0");
        // likeRight is a prefix match, belong_id LIKE 'belongId%', so it returns posts of the
        // given belong id and of any id that starts with it.
        queryWrapper.likeRight("belong_id",belongId);
        // Wrapping the name filter in and(...) puts it in parentheses, joined by AND to the flag
        // and belongId conditions.
        queryWrapper.and((i) -> {
            i.like("post_name",postName).or().like("post_name",postName);
        });
        Page<SysPost> list = this.sysPostMapper.selectPage(pageModel,queryWrapper);
        resultJSON = JSONTools.toResultJSON(list);
        return resultJSON;
    }

    @Override
    public ResultJSON save(String id, String postCode, String postName, String postDesc, String userId, String belongId) {
        ResultJSON resultJSON = null;
        Date date = new Date();
        // An empty or null id means a new post. Otherwise the existing row is loaded and only its
        // name, code, description and modifier fields change, so belongId, cancel flag and add
        // stamps stay as stored.
        if (StringUtils.isEmpty(id)){
            SysPost sysPost = new SysPost();
            sysPost.setPostCode(postCode);
            sysPost.setPostName(postName);
            sysPost.setPostDesc(postDesc);
            sysPost.setFId("test");
            sysPost.setAddId(userId);
            sysPost.setAddTime(date);
            sysPost.setCancelFlag("0");
            sysPost.setBelongId(belongId);
            this.sysPostMapper.insert(sysPost);
        }else{
            // Expects a row with this id to exist, because the setters below run on the result
            // without a check.
            SysPost sysPost = this.sysPostMapper.selectByPrimaryKey(id);
            sysPost.setPostName(postName);
            sysPost.setPostCode(postCode);
            sysPost.setPostDesc(postDesc);
            sysPost.setFId("test");
            sysPost.setModifyId(userId);
            sysPost.setModifyTime(date);
            this.sysPostMapper.updateByPrimaryKey(sysPost);
        }
        // Success returns an empty-string payload, so callers get no id back for a new post.
        resultJSON = JSONTools.toResultJSON("");
        return resultJSON;
    }

    @Override
    public ResultJSON remove(String id, String userId) {
        ResultJSON resultJSON = null;
        // Soft delete: the row is updated in place, and flag "9" keeps it out of query(), which
        // only matches "0".
        SysPost sysPost = this.sysPostMapper.selectByPrimaryKey(id);
        sysPost.setCancelId(userId);
        sysPost.setCancelTime(new Date());
        sysPost.setCancelFlag("9");
        this.sysPostMapper.updateByPrimaryKey(sysPost);
        resultJSON = JSONTools.toResultJSON("");
        return resultJSON;
    }

    @Override
    public ResultJSON queryByPostName(String userId, String belongId, String queryParam) {
        ResultJSON resultJSON = null;
        List<SysPost> list = this.sysPostMapper.select(queryParam, belongId);
        resultJSON = JSONTools.toResultJSON(list);
        return resultJSON;
    }

    @Override
    public ResultJSON queryByUserId(String userId, String belongId) {
        ResultJSON resultJSON = null;
        // This is the same mapper call as queryPostListByUserId, so both return the same list for
        // a user.
        List<SysPost> list = this.sysPostMapper.selectByUserId(userId);
        resultJSON = JSONTools.toResultJSON(list);
        return resultJSON;
    }

    @Override
    public ResultJSON queryPostListByUserId(String userId) {
        ResultJSON resultJSON = null;
        List<SysPost> list = this.sysPostMapper.selectByUserId(userId);
        resultJSON = JSONTools.toResultJSON(list);
        return resultJSON;
    }

    @Override
    public ResultJSON queryPostByCode(String postCode) {
        ResultJSON resultJSON = null;
        SysPost sysPost = this.sysPostMapper.selectByCode(postCode);
        resultJSON = JSONTools.toResultJSON(sysPost);
        return resultJSON;
    }

    @Override
    public ResultJSON queryPostById(String id) {
        ResultJSON resultJSON = null;
        SysPost sysPost = this.sysPostMapper.selectByPrimaryKey(id);
        resultJSON = JSONTools.toResultJSON(sysPost);
        return resultJSON;
    }

    @Override
    public ResultJSON querySystemPostPage(int page, int rows, String userId, String belongId,String namecode) {
        ResultJSON resultJSON = null;
        Page<SysPost> pageModel = new Page<>(page, rows);
        // Filtering by user, belongId and namecode happens in the mapper query; this method only
        // sets the page window.
        Page<SysPost> list = this.sysPostMapper.selectPageSystemPostByUserId(pageModel,userId,belongId,namecode);
        resultJSON = JSONTools.toResultJSON(list);
        return resultJSON;
    }

    @Override
    public ResultJSON queryUserPostPage(int page, int rows, String userId, String belongId) {
        ResultJSON resultJSON = null;
        Page<SysPost> pageModel = new Page<>(page, rows);
        Page<SysPost> list = this.sysPostMapper.selectPageUserPostByUserId(pageModel,userId);
        resultJSON = JSONTools.toResultJSON(list);
        return resultJSON;
    }

    @Override
    public ResultJSON queryNewCode(String userId, String belongId) {
        ResultJSON resultJSON = null;
        // The mapper supplies the current largest code number within belongId.
        int max = this.sysPostMapper.selectMaxCode(belongId);
        // The number is zero-padded to at least three digits and appended, then every "D" in the
        // whole string becomes "P", including any in belongId. Example: belongId "D01" and max 7
        // give "D01007", which is returned as "P01007". A max of 1200 is not cut and gives four
        // digits.
        String code = (belongId+String.format("%03d", max)).replace("D","P");
        Map<String,Object> map = new HashMap<>();
        map.put("code",code);
        resultJSON = JSONTools.toResultJSON(map);
        return resultJSON;
    }
}
