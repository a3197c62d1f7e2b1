/*
 * Looks up a single monitor record by name through MonitorMapper and returns it wrapped by
 * JSONTools.toResultJSON, so the response carries whatever selectByName yields for that name.
 */
package com.norvatia.framework.system.service.impl;

import com.norvatia.framework.system.mapper.MonitorMapper;
import com.norvatia.framework.system.model.Monitor;
import com.norvatia.framework.system.service.MonitorService;
import com.norvatia.tools.JSONTools;
import com.norvatia.tools.model.common.ResultJSON;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MonitorServiceImpl implements MonitorService {
    @Autowired
    MonitorMapper monitorMapper;

    @Override
    public ResultJSON queryByName(String userId, String belongId, String name) {
        ResultJSON resultJSON = null;
        Monitor monitor = monitorMapper.selectByName(name);

        resultJSON = JSONTools.toResultJSON(monitor);
        return resultJSON;
    }
}
