/* Stand-in for the portal's data-source registry: the application's own data source, under the name a setting gives. */
package com.solrifen.minos.casp.portal.utils;

import com.solrifen.minos.util.jdbc.mybatis.SqlSessionContext;
import java.util.List;
import lombok.Data;
import org.mybatis.spring.SqlSessionTemplate;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class DataSourceUtil {

    private final String dataSourceName;
    private final SqlSessionContext sqlSessionContext;

    public DataSourceUtil(@Value("${portal.data-source-name}") String dataSourceName, SqlSessionTemplate sqlSessionTemplate) {
        this.dataSourceName = dataSourceName;
        this.sqlSessionContext = new SqlSessionContext(sqlSessionTemplate);
    }

    public List<DataSourceInfo> getDataSources() {
        DataSourceInfo info = new DataSourceInfo();
        info.setName(dataSourceName);
        return List.of(info);
    }

    public SqlSessionContext getSqlSessionContext(String name) {
        if (!dataSourceName.equals(name)) {
            throw new IllegalArgumentException("unknown data source: " + name);
        }
        return sqlSessionContext;
    }

    @Data
    public static class DataSourceInfo {
        private String name;
    }
}
