package gartetor.com.br.kotlinbaseapp.api

class NetworkConfigs
