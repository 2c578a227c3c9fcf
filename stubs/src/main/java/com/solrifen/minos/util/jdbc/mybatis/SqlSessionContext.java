/* Stand-in for the portal's MyBatis session on a named data source. */
package com.solrifen.minos.util.jdbc.mybatis;

import org.apache.ibatis.session.Configuration;
import org.mybatis.spring.SqlSessionTemplate;

public class SqlSessionContext {

    private final SqlSessionTemplate sqlSessionTemplate;

    public SqlSessionContext(SqlSessionTemplate sqlSessionTemplate) {
        this.sqlSessionTemplate = sqlSessionTemplate;
    }

    public <T> T getMapper(Class<T> type) {
        Configuration configuration = sqlSessionTemplate.getConfiguration();
        synchronized (configuration) {
            if (!configuration.hasMapper(type)) {
                configuration.addMapper(type);
            }
        }
        return sqlSessionTemplate.getMapper(type);
    }
}
